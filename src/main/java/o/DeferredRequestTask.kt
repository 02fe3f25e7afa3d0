/*
 * Sends an intercepted WebView request over the network through the web view's request config,
 * choosing POST, PUT or GET from the request method and reusing the headers and body captured from
 * the page.
 */
package o

import android.webkit.WebResourceRequest

import com.prirero.android.models.result.NetworkResult

class DeferredRequestTask(private val request: WebResourceRequest, private val webView: SpotWebView, private val url: String, private val pendingRequest: SpotWebView.PendingRequest?, private val viewClient: SpotWebView.ViewClient) {

    @Throws(Exception::class)
    suspend fun run(): NetworkResult<*>? {
        val config = webView.config
        val result = when (request.method) {
            "POST" -> {
                // POST and PUT need the captured body, so with no pending request no call is made
                // and null is returned.
                val p = pendingRequest ?: return null

                if (request.url.lastPathSegment == "upload-photo") {
                    return viewClient.uploadPhoto(url)
                }
                config.postRequest(url, p.body, p.headers)
            }
            "PUT" -> {
                val p = pendingRequest ?: return null

                config.putRequest(url, p.body, p.headers)
            }
            else -> {
                val h = pendingRequest?.headers ?: emptyMap()

                config.getRequest(url, h)
            }
        }
        return result
    }
}
