package com.prirero.android.functions

import androidx.fragment.app.Fragment

/** What an unknown or broken `prirero://` target runs: nothing. */
class EmptyFunction : PrireRoFunction() {
    override fun execute(frg: Fragment?) {
        showWarningLog("No function for $mUri")
    }
}
