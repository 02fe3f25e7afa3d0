package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {
    override fun execute(root: Fragment) {
        (root.activity as? PrireRoActivity)?.also {
            // A missing or non-Boolean "enabled" hides the indicator. A host that is not a
            // PrireRoActivity is ignored.
            val enabled = parameters["enabled"] as? Boolean
            it.setLoadingIndicator(enabled ?: false)
        }
    }
}
