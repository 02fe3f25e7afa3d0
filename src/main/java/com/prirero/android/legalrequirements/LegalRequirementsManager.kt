package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Loads the legal requirements of a brand (or of one of its events by short code) and keeps the
 * ids the user accepted, for the app and for the current event.
 */
interface LegalRequirementsManager {
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)

        fun onDownloadFailed(exception: Throwable)

        fun onDownloadMissing()
    }

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    )

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String>

    fun clearEventLegalRequirementsAcceptedIds()
}
