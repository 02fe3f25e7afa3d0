package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.watkins.R
import o.CachedWebView
import o.UrlLoader
import o.ViewCache

/**
 * The web page screen (webview_nav): its page's web view comes from [ViewCache] (one per page
 * URL), loaded with the doc's request headers, and is retained while the screen shows it.
 */
class WebViewNavFragment : NavFragment<WebViewNavDoc, CachedWebView>(), UrlLoader {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateFragmentView(inflater, container, R.layout.fragment_webview_nav)
        val doc = navDoc
        if (doc?.url != null) {
            navView = ViewCache.getInstance().getView(requireContext(), doc.url, doc.requestHeaders, true, 0).also {
                it.isRetained = true
                root.findViewById<ViewGroup>(R.id.webViewContainer).addView(it)
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        navView?.webView?.apply {
            active = true
            onResume()
        }
    }

    override fun onPause() {
        navView?.webView?.apply {
            active = false
            onPause()
        }
        super.onPause()
    }

    /** Loads url (a page's callback, `javascript:...`) in the page's web view. */
    override fun loadUrlOnTarget(url: String) {
        navView?.webView?.loadUrl(url)
    }

    override fun onDestroyView() {
        navView?.let {
            it.isRetained = false
            (it.parent as? ViewGroup)?.removeView(it)
        }
        navView = null
        super.onDestroyView()
    }
}
