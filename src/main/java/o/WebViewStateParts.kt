package o

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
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

/**
 * A web page screen's state: its nav doc, the page it shows and the actions waiting for the page
 * (each consumed once run). The live stream's web-view tab's view model (`app.WebViewViewModel`) is one.
 */
open class WebViewState(val navDoc: WebViewNavDoc) : ViewModel() {
    val page: MutableState<Any?> = mutableStateOf(WebViewPage(navDoc.url.orEmpty(), navDoc.requestHeaders, navDoc))

    val pendingActions: MutableState<List<WebViewAction>> = mutableStateOf(emptyList())

    fun post(action: WebViewAction) {
        pendingActions.value = pendingActions.value + action
    }

    fun consume(id: Long) {
        pendingActions.value = pendingActions.value.filterNot { it.id == id }
    }

    companion object {
        /** An http(s) URI. */
        fun isWebUri(uri: Uri): Boolean = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)

        /** A URI the page loads itself: no scheme of the web or the outside (about:, data:, javascript:, file:). */
        fun isInternalUri(uri: Uri): Boolean = uri.scheme?.lowercase() in setOf("about", "data", "javascript", "file", "blob")

        /** A page of the open event's own node. */
        fun isTrustedUri(uri: Uri): Boolean {
            val node = EventSession.getInstance().currentEvent?.nodeUrl ?: return false
            return uri.host != null && uri.host.equals(Uri.parse(node).host, true)
        }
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
