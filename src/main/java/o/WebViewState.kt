package o

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * A web screen's state as its URL handler reads it: the nav doc it shows, and how a requested URI
 * is told apart (the app's own links, web addresses, the app's own servers). The Compose page host
 * (`o/WebViewHost`) also reads the page it shows and the actions waiting for it (each consumed once run).
 */
class WebViewState(var navDoc: NavDoc?) {
    /** A web view doc shown at its URL (o/NonStdClickListener's web page). */
    class Page(val navDoc: com.prirero.android.models.navdoc.WebViewNavDoc, val url: String)

    val page: MutableState<Any?> = mutableStateOf(
        (navDoc as? WebViewNavDoc)?.let { WebViewPage(it.url.orEmpty(), it.requestHeaders, it) }
    )

    val pendingActions: MutableState<List<WebViewAction>> = mutableStateOf(emptyList())

    fun post(action: WebViewAction) {
        pendingActions.value = pendingActions.value + action
    }

    fun consume(id: Long) {
        pendingActions.value = pendingActions.value.filterNot { it.id == id }
    }

    companion object {
        /** A link of the app itself (its deep-link scheme, or `prirero://` functions). */
        @JvmStatic
        fun isInternalUri(uri: Uri): Boolean {
            val scheme = uri.scheme?.lowercase() ?: return false
            return scheme == "prirero" || scheme == DeepLinkConfig.config.getScheme().lowercase()
        }

        @JvmStatic
        fun isWebUri(uri: Uri): Boolean = uri.scheme?.lowercase().let { it == "http" || it == "https" }

        /** An address on the app's own servers: the backend's or the open event's node. */
        @JvmStatic
        fun isTrustedUri(uri: Uri): Boolean {
            val host = uri.host ?: return false
            val event = EventSession.current().currentEvent
            return listOfNotNull(ApiConfig.baseUrl(), event?.nodeUrl)
                .mapNotNull { Uri.parse(it).host }
                .any { it.equals(host, ignoreCase = true) }
        }
    }
}
