package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import common.ErrorReporter

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        try {
            val parameters = getParameters()
            (parameters["params"] as? Map<*, *>)?.let {
                ShareHelper(0).share(mFrg, it)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
