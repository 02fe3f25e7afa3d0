/*
 * Shows a legal document in a web view. On creation it reads a title, inline text and base URL
 * from the fragment arguments, then loads the URL live when online, or the inline text or cached
 * HTML when offline. Cached HTML is chosen by the system default language, falling back to US
 * English, and an alert is shown when neither exists. It also stores a cached PDF link for the
 * current branding and language, which decides both the share icon and the file shared, so
 * policyViewCreated must run before shareMenuItemClicked.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import common.AppHolder
import common.ServiceLocator as Injector
import o.LocaleHelper
import o.NetworkStatus
import java.io.File
import java.util.Locale

/**
 * MVP presenter for PolicyDialog fragment.
 */
class PolicyPresenterImpl(val view: PolicyContract.PolicyView, bundleArgs: Bundle?,
        private val cachedStoreManager: CachedLegalDocumentsStoreManager = Injector.cachedLegalDocumentsStoreManager()) : PolicyContract.PolicyPresenter {

    /**
     * These three stay empty when the bundle is null or lacks the key.
     */
    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""
    /**
     * Stays null until initCachedLegalPdfEventually finds a link in the system default language.
     */
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    /**
     * Evaluated on every read, so each check sees the current network status.
     */
    private val isDeviceOffline: Boolean
        get() {
            return !NetworkStatus.isOnline()
        }

    init {
        if (bundleArgs != null) {
            title = bundleArgs.getString(TITLE_POLICY_ARG, "")
            text = bundleArgs.getString(TEXT_POLICY_ARG, "")
            baseUrl = bundleArgs.getString(BASE_URL_POLICY_ARG, "")
        }
    }

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * Load URL that depends on network status:
     * 1) online - load the URL
     * 2) offline - use the given text or cached HTML data
     */
    fun loadBaseUrl() {
        if (isDeviceOffline) {
            // When offline, inline text wins and the cache is consulted only when no text was
            // passed.
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        initCachedLegalPdfEventually(cachedStoreManager.getPdfLinks(getBrandingName()))

        if (cachedLegalPdfLink != null) {
            view.showPdfSharingIcon()
        } else {
            view.hidePdfSharingIcon()
        }
    }

    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val systemDefaultLanguage = getSystemDefaultLanguage()
        // The first link whose language matches wins. Unlike the HTML lookup there is no US
        // English fallback, so a "de" device with only "en" links hides the share icon.
        cachedLegalPdfLink = cachedLegalPdfArray.firstOrNull { it.language == systemDefaultLanguage }
    }

    fun getBrandingName() = AppHolder.instance().brandingName

    override fun onOverrideUrlLoading(url: String): Boolean {
        // While offline every navigation, PDF links included, is sent to the cache and reported as
        // handled.
        if (isDeviceOffline) {
            openCachedLegalDocument(url)
            return true
        }

        // PDF links open in Custom Tabs and are marked as handled here; other links return
        // false.
        if (isPdfLink(url)) {
            view.loadUrlInCustomTabs(url)
            return true
        }

        return false
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        val (_, cachedLegalDocumentDataList) = cachedStoreManager.getHtmlDocument(baseUrl!!)

        // This check is what keeps first() in getHtmlContentDependingFromDeviceLanguage from
        // hitting an empty list.
        if (cachedLegalDocumentDataList.any { it.language == getSystemDefaultLanguage() || it.language == Locale.US.language }) {
            val htmlContentDependingFromDeviceLanguage = getHtmlContentDependingFromDeviceLanguage(getSystemDefaultLanguage(), cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContentDependingFromDeviceLanguage)
        } else {
            val translatorInstance = Injector.translator()
            view.showOfflineAlertDialog(
                    translatorInstance.translate(ALERT_DIALOG_TITLE_I18N_KEY),
                    translatorInstance.translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                    translatorInstance.translate(ALERT_DIALOG_OK_I18N_KEY))
        }
    }

    /**
     * Callers must ensure the list holds the selected language or Locale.US.language, because
     * first() throws otherwise. Example: selected "de" with entries "en" and "fr" returns the "en"
     * content.
     */
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {
        val filteredList = cachedLegalDocumentDataList.filter { it.language == selectedLanguage }

        return if (filteredList.isNotEmpty()) {
            filteredList
        } else {
            cachedLegalDocumentDataList.filter { it.language == Locale.US.language }
        }.first().htmlContent
    }

    fun isPdfLink(url: String) = url.endsWith(PDF_FILE_EXT)

    override fun shareMenuItemClicked() = shareCachedPdfFile()

    fun shareCachedPdfFile() {
        // Returns without sharing when no PDF link matched the device language.
        val pdfName = cachedLegalPdfLink?.let { Injector.pdfNameGenerator().generatePdfName(it) } ?: return
        val file = File(getCacheDir(), pdfName)

        // A missing cached file is skipped silently.
        if (file.exists()) {
            view.sharePdfFile(file)
        }
    }

    fun getCacheDir(): File {
        val applicationContext = AppHolder.instance().applicationContext

        // The external cache is used only while external storage is mounted.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            applicationContext.externalCacheDir
        } else {
            applicationContext.cacheDir
        }
    }

    fun getSystemDefaultLanguage() = LocaleHelper.systemDefaultLanguage()

    /**
     * The argument keys must match the ones the caller puts in the bundle. The i18n keys are
     * looked up through the translator.
     */
    companion object {
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val PDF_FILE_EXT = ".pdf"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }
}
