package o

import android.content.Context
import com.prirero.android.models.navdoc.WebViewNavDoc
import java.util.concurrent.atomic.AtomicLong

// The names the first commit's Compose web page host (`o/WebViewHost`, `o/WebViewNavigationHandler`) calls.

/** A page the host shows: its URL, its request headers and its nav doc (with the page's scripts). */
class WebViewPage(val url: String, val headers: Map<String, String>, val navDoc: WebViewNavDoc)

/** An action for the shown page, run once by the host: reload, run a script, or load another URL. */
sealed class WebViewAction {
    val id: Long = ids.incrementAndGet()

    class Reload : WebViewAction()
    class RunScript(val script: String) : WebViewAction()
    class LoadUrl(val url: String) : WebViewAction()

    private companion object {
        val ids = AtomicLong()
    }
}

/** Makes the app's web views for the Compose host: a new one loading its page. */
class WebViewProvider private constructor() {
    @Suppress("UNUSED_PARAMETER")
    fun createWebView(context: Context, url: String, headers: Map<String, String>, cached: Boolean, id: Int): SpotWebView =
        SpotWebView(context).apply {
            this.id = id
            loadPage(url, headers)
        }

    companion object {
        private val instance = WebViewProvider()

        @JvmStatic
        fun getInstance(): WebViewProvider = instance
    }
}

// The app's web view under the calls the host makes.
fun SpotWebView.setActive(value: Boolean) {
    active = value
}

fun SpotWebView.setOnLoadJs(js: String?) {
    onLoadJs = js
}

fun SpotWebView.setWillAppearJs(js: String?) {
    willAppearJs = js
}

fun SpotWebView.setDidAppearJs(js: String?) {
    didAppearJs = js
}

fun SpotWebView.isLoaded(): Boolean = pageLoaded

/** A loaded page is loaded again (its scripts run again once it has). */
fun SpotWebView.reloadIfNeeded() {
    if (pageLoaded) reload()
}

fun SpotWebView.setOnUrlRequestedListener(listener: SpotWebView.UrlListener?) {
    onUrlRequestedListener = listener
}

fun SpotWebView.setProgressListener(listener: SpotWebView.ProgressListener?) {
    progressListener = listener
}

fun SpotWebView.evaluateJavascript(script: String) = evaluateScript(script)
