package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * Contains Html content for concrete language
 */
data class CachedLegalDocumentData(val language: String = "", val htmlContent: String = "") : Serializable
