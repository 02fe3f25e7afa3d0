package o

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A web view kept in [ViewCache]: it holds its [SpotWebView] and loads its page once. While a
 * screen shows it, it is retained, and recycling the cache leaves it alone.
 */
class CachedWebView(context: Context) : FrameLayout(context) {
    val webView = SpotWebView(context)
    var isRetained = false

    init {
        addView(webView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Loads the page at url with the request headers. */
    fun load(url: String, headers: Map<String, String>?) = webView.loadPage(url, headers)

    fun clearCache(includeDiskFiles: Boolean) = webView.clearCache(includeDiskFiles)

    fun clearView() = webView.clearView()

    fun destroy() = webView.destroy()
}
