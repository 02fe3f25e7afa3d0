/*
 * Builds a URL from baseUrl and segment through a reflectively resolved static write method, then
 * passes form to the HTTP client's putForm on that client's dispatcher and returns its result.
 * Errors from resolving the class or building the URL propagate to the caller.
 */
package o

import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.ViewConfiguration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public final class ReflectiveInvokeAction(
    private val baseUrl: String,
    private val segment: String,
    private val client: PrireRoSharedWebClientImpl,
    private val form: Map<*, *>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val url: String
        try {
            // Resolves the target class at runtime and calls its static write(String, String, String)
            url = (EncodedClasses.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                -1 - TextUtils.lastIndexOf("", '0', 0, 0)
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, baseUrl, segment, segment) as String
        } catch (th: Throwable) {
            // Rethrows the invoked method's own exception instead of the reflection wrapper
            val cause = th.cause
            // A throwable with no cause, such as a missing method from getMethod, is rethrown as
            // it is.
            if (cause != null) {
                throw cause
            }
            throw th
        }
        val httpClient = client.httpClient()
        // The request runs on the HTTP client's own dispatcher, not on the caller's context.
        return withContext(httpClient.dispatcher) {
            httpClient.putForm(url, form)
        }
    }
}
