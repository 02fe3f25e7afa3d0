/*
 * Sends a POST to the path through postWithHeaders with caller-supplied headers and query map. It
 * returns Success with the body or Error with the error text and status code. Cancellation is
 * rethrown, and any other exception becomes Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun SendRequestContinuation (
    repository: LiveStreamRepository,
    path: String,
    headers: MutableMap<String, Any?>,
    query: MutableMap<String, Any?>
) : NetworkResult<Any> {
    return try {
        val apiResponse = repository.api.postWithHeaders(
            path,
            headers,
            query
        )
        if (apiResponse.isSuccessful) {
            // A null body on success throws from the !! assertion and ends up as Error below.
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
