/*
 * Performs a GET for the given path with caller-supplied headers and four query parameters taken
 * from AppSettings and LocaleHelper: branding, scheme, language and deviceId. A successful
 * response becomes Success with its body. A failed one becomes Error carrying the error body as an
 * IOException message plus the status code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun FetchWithCommonParamsContinuation (
    repository: LiveStreamRepository,
    path: String,
    headers: MutableMap<String, Any?>
) : NetworkResult<Any> {
    return try {
        // The settings are read on every call, so a changed value applies to the next request.
        val query = mapOf(
            Pair(
                "branding",
                AppSettings.getInstance().branding
            ),
            Pair(
                "scheme",
                AppSettings.getInstance().scheme
            ),
            Pair(
                "language",
                LocaleHelper.languageTag()
            ),
            Pair(
                "deviceId",
                AppSettings.getInstance().deviceId
            )
        )
        val apiResponse = repository.api.getWithParams(
            path,
            headers,
            query
        )
        if (apiResponse.isSuccessful) {
            // A successful response with no body fails the !! assertion, and the catch below
            // returns that exception as Error.
            NetworkResult.Success(apiResponse.body()!!)
        } else {
            NetworkResult.Error(
                IOException(apiResponse.errorBody()?.string()),
                apiResponse.raw().code
            )
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
