/*
 * Sends one login request and reports its progress to a collector. It builds JSON headers from the
 * branding id, app environment and locale, normalizes the URL and adds a separate "localip"
 * header. It emits Loading on the caller's context, then switches to the helper's IO dispatcher,
 * where ResponseCoroutine emits the final Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext
import o.`CompositionLocalsKt$LocalPointerIconService$1`
import o.InputDecorator
import okhttp3.ResponseBody

class LoginRequestCoroutine<Response>(
    private val requestHelper: RequestHelper,
    private val url: String,
    private val brandingId: String,
    private val requestBody: Map<String, String>,
    private val responseParser: (ResponseBody) -> Response
) {
    suspend fun run(collector: `CompositionLocalsKt$LocalPointerIconService$1`<NetworkResult<Response>>) {
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "Content-Type" to "application/json",
            "branding" to brandingId,
            "scheme" to AppEnvironment.getInstance().getScheme(),
            "language" to LocaleHelper.getLanguage(),
            "deviceId" to AppEnvironment.getInstance().getDeviceId()
        )
        // normalizeUrl puts the base URL in front of relative paths and leaves absolute http or
        // https URLs as they are.
        val request = HttpRequest(
            RequestHelper.normalizeUrl(url),
            headers
        )
        // These headers are kept apart from the request's own headers and reach
        // HttpRequest.execute alongside the body.
        val extraHeaders = mutableMapOf(
            "localip" to InputDecorator.write()
        )
        // Loading is emitted before the dispatcher switch, so the collector sees it ahead of any
        // result.
        collector.read(NetworkResult.Loading)

        withContext(RequestHelper.ioDispatcherOf(requestHelper)) {
            ResponseCoroutine(
                request = request, requestBody = requestBody,
                extraHeaders = extraHeaders,
                collector = collector, requestHelper = requestHelper,
                responseParser = responseParser
            ).run()
        }
    }
}
