package com.prirero.android.legalrequirements

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.watkins.R
import common.toUriBundle

/**
 * The legal requirements' part of the app's screens: it opens a requirement's document (its
 * link, in a custom tab) for [activity] and tells [listener] when a policy check box is clicked.
 */
class PrireRoPolicyCreator(
    private val activity: PrireRoActivity,
    private val listener: PrireRoPolicyCheckBoxListener,
) {
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked() {}
    }

    fun openPolicyLink(requirement: LegalRequirement) {
        activity.navigator.navigate(R.id.to_custom_tab, requirement.link.toUriBundle())
    }
}
