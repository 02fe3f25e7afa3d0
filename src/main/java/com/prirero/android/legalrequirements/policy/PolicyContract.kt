/*
 * Splits the policy screen into a view that only renders what it is told (a title, a page or Html
 * string, the share icon, an offline alert, a PDF share) and a presenter that receives the view's
 * creation, link taps and menu clicks.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

/**
 * The policy screen (a legal document in a web view) and its presenter.
 */
interface PolicyContract {
    interface PolicyView {
        fun showToolbarTitle(title: String)

        fun loadUrl(url: String)

        fun loadUrlWithData(baseUrl: String?, data: String)

        fun loadUrlInCustomTabs(url: String)

        fun showPdfSharingIcon()

        fun hidePdfSharingIcon()

        fun sharePdfFile(file: File)

        fun showOfflineAlertDialog(title: String, message: String, okText: String)
    }

    interface PolicyPresenter {
        fun policyViewCreated()

        /**
         * What this returns is passed straight back from the web view's shouldOverrideUrlLoading:
         * true keeps the web view from loading the url itself.
         */
        fun onOverrideUrlLoading(url: String): Boolean

        fun shareMenuItemClicked()
    }
}
