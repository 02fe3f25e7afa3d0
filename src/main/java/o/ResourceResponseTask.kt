/*
 * Builds the WebResourceResponse for an intercepted request by running its network call as a
 * DeferredRequestTask. A successful JSON body is parsed into a map for the script executor's event
 * handler and then returned as is. Image subtypes, bodies with no content type and errors give
 * null.
 */
package o

import common.ServiceLocator as AppServices
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import java.io.ByteArrayInputStream

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import okhttp3.ResponseBody

class ResourceResponseTask(private val mimeType: String?, private val decodedUrl: String, private val processedUrl: String, private val request: WebResourceRequest, private val webView: SpotWebView, private val pendingRequest: SpotWebView.PendingRequest?, private val viewClient: SpotWebView.ViewClient) {

    @Throws(Exception::class)
     suspend fun run(): WebResourceResponse? {
        // coroutineScope returns only after its async child completes, so the deferred is already
        // finished and await just reads its value.
        val job = coroutineScope {
            async {
                DeferredRequestTask(request, webView, processedUrl, pendingRequest, viewClient).run()
            }
        }
        val response = job.await()

        if (response is NetworkResult.Success<*>) {
            val responseBody = response.data as ResponseBody

            val bytes = responseBody.bytes()
            val jsonString = String(bytes, Charsets.UTF_8)

            val mediaType = responseBody.contentType()?.subtype ?: return null

            when (mediaType) {
                "json" -> {
                    val data = ObjectMapperFactory.mapper().readValue(jsonString, Map::class.java)
                    AppServices.scriptExecutor().handleEvents(data as Map<String, Any>)
                    return WebResourceResponse(mimeType, "UTF-8", ByteArrayInputStream(jsonString.toByteArray()))
                }
                "png", "gif", "jpeg" -> return null
            }

            return WebResourceResponse(mimeType, "UTF-8", ByteArrayInputStream(bytes))
        } else {
            // A null task result, from a POST or PUT with no captured request, fails this cast and
            // throws to shouldInterceptRequest, which logs it and returns null.
            val error = response as NetworkResult.Error
            Logger.logError(error.exception, "Unable to process url: \n $decodedUrl \n $processedUrl,\n error code: ${error.httpCode}")
        }
        return null
    }
}
