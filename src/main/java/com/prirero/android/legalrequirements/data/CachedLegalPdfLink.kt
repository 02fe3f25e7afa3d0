package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * The link of a legal document's PDF for one language
 */
data class CachedLegalPdfLink(val language: String = "", val pdfUrl: String = "") : Serializable
