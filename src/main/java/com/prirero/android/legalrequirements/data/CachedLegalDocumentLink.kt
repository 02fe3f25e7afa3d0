package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * A cached legal document: its link (the id) and its Html content per language
 */
data class CachedLegalDocumentLink(val id: String = "", val data: ArrayList<CachedLegalDocumentData> = ArrayList()) : Serializable
