package o

import android.net.Uri
import com.prirero.android.models.navdoc.NavDoc

/**
 * A web screen's state as its URL handler reads it: the nav doc it shows, and how a requested URI
 * is told apart (the app's own links, web addresses, the app's own servers).
 */
class WebViewState(var navDoc: NavDoc?) {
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
