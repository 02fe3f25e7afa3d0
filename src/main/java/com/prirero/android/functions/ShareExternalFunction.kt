/*
 * Forwards the "params" map to ShareHelper for an external share; a missing or non-map value does
 * nothing, and exceptions are reported.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import common.ErrorReporter

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        try {
            val parameters = getParameters()
            (parameters["params"] as? Map<*, *>)?.let {
                // The keys are cast to String without a check.
                ShareHelper().shareExternal(mFrg, it as Map<String, Any?>)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
