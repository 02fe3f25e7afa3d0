/*
 * Shows one legal document in a web view inside a dialog, with the presenter making every
 * decision. newInstance puts the title and url into the arguments, and onCreateView builds a
 * PolicyPresenterImpl from them. The web view's link loads and the toolbar's menu clicks are sent
 * to that presenter. The presenter calls back through the PolicyView methods, which load the page
 * or Html, toggle the PDF item, start a share or show an offline alert. Those methods work through
 * a nullable binding, so calls that arrive after the view is destroyed do nothing.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.PolicyDialogBinding
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import com.prirero.watkins.R
import common.FileUriProvider
import java.io.File

/**
 * A legal document in a web view, under a toolbar with its title; PolicyPresenterImpl decides what
 * it loads (the page online, the cached document offline) and whether its PDF can be shared.
 */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    /**
     * Set in onCreateView and cleared in onDestroyView; the view methods reach it only through
     * safe calls, so they do nothing while it is null.
     */
    private var binding: PolicyDialogBinding? = null
    private lateinit var presenter: PolicyContract.PolicyPresenter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = PolicyDialogBase(requireContext(), theme)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PolicyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        // A fresh presenter is built for each view creation from the arguments set in newInstance.
        // It must exist before the listeners below fire and before policyViewCreated runs.
        presenter = PolicyPresenterImpl(this, arguments)
        binding.webview.webViewClient = object : WebViewClient() {
            // Every link the page tries to open goes to the presenter, which may send it to a
            // custom tab instead of loading it here.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onOverrideUrlLoading(request.url.toString())
        }
        binding.toolbar.setOnMenuItemClickListener {
            presenter.shareMenuItemClicked()
            true
        }
        // Runs last, once the binding, the web view client and the menu listener are in place, so
        // the first load and the show calls it triggers reach a ready view.
        presenter.policyViewCreated()
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the views be released while the fragment lives on; later
        // presenter calls then find null and stop.
        binding = null
        super.onDestroyView()
    }

    override fun showToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun loadUrl(url: String) {
        binding?.webview?.loadUrl(url)
    }

    override fun loadUrlWithData(baseUrl: String?, data: String) {
        // The Html is rendered with baseUrl as its origin, so relative links in the cached
        // document resolve against it; no history url is recorded.
        binding?.webview?.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
    }

    override fun loadUrlInCustomTabs(url: String) {
        // in the app's custom tab, as its other external links
        (requireActivity() as PrireRoActivity).navigator.navigate(
            R.id.to_custom_tab, bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(url)))
    }

    override fun showPdfSharingIcon() {
        // Without a toolbar there is nothing to show, so this returns early.
        val menu = binding?.toolbar?.menu ?: return
        // Adds the item only to an empty menu, so repeated calls never stack duplicates. The
        // toolbar listener sends any item click to shareMenuItemClicked, so the item needs no id.
        if (menu.size() == 0) menu.add(SHARE_LABEL)
    }

    override fun hidePdfSharingIcon() {
        // Removes all items; a later showPdfSharingIcon then adds the single item again.
        binding?.toolbar?.menu?.clear()
    }

    override fun sharePdfFile(file: File) {
        // The PDF is offered as a content uri from the app's file provider authority. The
        // read-permission flag lets the app the user picks open that uri.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, FileUriProvider.uriForFile(requireContext(), "com.prirero.watkins.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is titled with the file's name.
        startActivity(Intent.createChooser(intent, file.name))
    }

    override fun showOfflineAlertDialog(title: String, message: String, okText: String) {
        // Pressing OK dismisses the whole policy dialog, not only the alert, so the user returns
        // to the screen beneath it.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> dismiss() }
            .show()
    }

    companion object {
        const val TAG = "policy_dialog"
        private const val SHARE_LABEL = "PDF"

        /**
         * The title and url travel in the arguments, so they survive the fragment being recreated;
         * the presenter reads them under these two keys.
         */
        fun newInstance(title: String, url: String): PolicyDialog = PolicyDialog().apply {
            arguments = bundleOf(
                PolicyPresenterImpl.TITLE_POLICY_ARG to title,
                PolicyPresenterImpl.BASE_URL_POLICY_ARG to url)
        }
    }
}
