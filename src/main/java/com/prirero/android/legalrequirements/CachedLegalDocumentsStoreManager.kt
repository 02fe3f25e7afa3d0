package com.prirero.android.legalrequirements

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import common.MainApplication

/**
 * Keeps the legal documents for offline use: each document's Html per language (under its link),
 * the PDF links per brand, and the ETags of the downloaded PDFs.
 */
class CachedLegalDocumentsStoreManager(
    private val preferences: SharedPreferences =
        MainApplication.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
) {
    private val mapper = ObjectMapperFactory.create()

    fun storeHtmlDocument(link: CachedLegalDocumentLink) {
        preferences.edit().putString(HTML_PREFIX + link.id, mapper.writeValueAsString(link)).apply()
    }

    /** The cached document of this link, or one with no content when none is cached. */
    fun getHtmlDocument(url: String): CachedLegalDocumentLink =
        preferences.getString(HTML_PREFIX + url, null)
            ?.let { mapper.readValue(it, CachedLegalDocumentLink::class.java) }
            ?: CachedLegalDocumentLink(url)

    fun storePdfLinks(brand: String, links: Array<CachedLegalPdfLink>) {
        preferences.edit().putString(PDF_PREFIX + brand, mapper.writeValueAsString(links)).apply()
    }

    fun getPdfLinks(brand: String): Array<CachedLegalPdfLink> =
        preferences.getString(PDF_PREFIX + brand, null)
            ?.let { mapper.readValue(it, Array<CachedLegalPdfLink>::class.java) }
            ?: emptyArray()

    fun storeETag(pdfName: String, eTag: String) {
        preferences.edit().putString(ETAG_PREFIX + pdfName, eTag).apply()
    }

    fun getETag(pdfName: String): String = preferences.getString(ETAG_PREFIX + pdfName, "") ?: ""

    /** Drops the cached documents and PDF links; the PDFs' ETags stay. */
    fun clear() {
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith(HTML_PREFIX) || it.startsWith(PDF_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private const val PREFERENCES = "legal_cached_documents"
        private const val HTML_PREFIX = "html:"
        private const val PDF_PREFIX = "pdf:"
        private const val ETAG_PREFIX = "etag:"
    }
}
