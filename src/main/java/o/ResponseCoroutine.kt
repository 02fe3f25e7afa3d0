/*
 * Runs one HTTP request for a given request body and extra headers, and parses the response
 * through requestHelper.handleResponse with the supplied parser. It reports the outcome to the
 * collector, which takes a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import o.`CompositionLocalsKt$LocalPointerIconService$1`
import okhttp3.ResponseBody

internal class ResponseCoroutine<Response>(
    private val request: HttpRequest,
    private val requestBody: Map<String, String>,
    private val extraHeaders: Map<String, String>,
    private val collector: `CompositionLocalsKt$LocalPointerIconService$1`<NetworkResult<Response>>,
    private val requestHelper: RequestHelper,
    private val responseParser: (ResponseBody) -> Response
) {
    /**
     * Emits exactly one Success or Error; every Throwable from the request, including parser
     * failures, becomes an Error.
     */
    suspend fun run() {
        // Declared outside the try so the catch can attach the HTTP status. If execute itself
        // throws, this is still null and the Error carries a null code.
        var httpResponse: okhttp3.Response? = null
        val result = try {
            httpResponse = request.execute(
                requestBody, extraHeaders
            )
            requestHelper.handleResponse(
                httpResponse,
                responseParser
            )
        } catch (ex: Throwable) {
            collector.read(
                NetworkResult.Error(
                    ex,
                    httpResponse?.code
                )
            )
            // Returning here stops a Success from also being emitted after the Error.
            return
        }
        // Success is emitted outside the try, so an exception thrown by the collector here
        // propagates instead of becoming an Error.
        collector.read(
            NetworkResult.Success(result)
        )
    }
}
