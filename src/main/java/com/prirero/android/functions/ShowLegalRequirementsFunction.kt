/*
 * Opens a legal document link in the hosting activity: execute reads the url parameter, wraps it
 * in an unlabeled LegalRequirement and hands it to a newly built PrireRoPolicyCreator, which does
 * the opening.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        // A missing url becomes the text "null" instead of failing, because calling toString on a
        // null value returns that text.
        val url = parameters[ShowLegalRequirementsFunction.Companion.urlParameter].toString()
        // Hard cast: a host that is not a PrireRoActivity throws instead of being skipped.
        val prireRoActivity = fragment.activity as PrireRoActivity
        openPolicyLink(prireRoActivity, url)
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val requirement = createLegalRequirement(legalDocumentUrl)
        val policyCreator = getPrireRoPolicyCreator(prireRoActivity)
        policyCreator.openPolicyLink(requirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement = LegalRequirement().apply {
        linkLabel = ""
        link = legalDocumentUrl
    }

    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // The listener overrides nothing, so the interface's default behavior applies; only
        // opening the link matters here.
        val policyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {}
        return PrireRoPolicyCreator(prireRoActivity, policyCheckBoxListener)
    }

    companion object {
        const val urlParameter = "url"
    }
}
