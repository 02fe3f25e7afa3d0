/*
 * Decides for the web view whether a requested URI loads in place. Internal and trusted URIs load,
 * as do web URIs when the nav doc allows redirects. Other web URIs are passed to onExternalUri
 * unless their name looks like media, and every remaining URI is refused.
 */
package o

import android.net.Uri
import com.prirero.android.models.navdoc.WebViewNavDoc
import java.net.URLConnection
import kotlin.text.Regex

class WebViewNavigationHandler internal constructor(
    private val onUrl: (String) -> Unit,
    private val state: WebViewState,
    private val onExternalUri: (Uri) -> Unit,
) : SpotWebView.UrlListener {
    override fun onUrlLoad(url: String) {
        onUrl(url)
    }

    override fun shouldLoad(url: Uri): Boolean {
        if (!WebViewState.isInternalUri(url)) {
            val isHttp = WebViewState.isWebUri(url)
            // Because of short-circuiting, navDoc is only read for web URIs; a null or
            // non-WebViewNavDoc value then throws.
            val isWebViewRedirectAllowed = isHttp && (state.navDoc!! as WebViewNavDoc).webviewRedirectAllowed

            return if (!isWebViewRedirectAllowed && !WebViewState.isTrustedUri(url)) {
                if (isHttp) {
                    // The type is guessed from the last path segment, e.g. "photo.png" gives
                    // "image/png", which counts as media and is refused without opening
                    // externally.
                    val contentType = URLConnection.guessContentTypeFromName(url.lastPathSegment ?: "")
                    val isMediaUrl = Regex("image|video|audio").containsMatchIn(contentType ?: "")

                    if (!isMediaUrl) {
                        onExternalUri(url)
                    } else {
                        return false
                    }
                }
                false
            } else {
                true
            }
        }
        return true
    }
}
