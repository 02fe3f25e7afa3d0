/*
 * Sends a GET with a map of query parameters through the repository's API and maps the response to
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun MapRequestCoroutine(liveStreamRepository: LiveStreamRepository, url: String, queryMap: Map<String, String>): NetworkResult<*> {
    val response = try {
        liveStreamRepository.api.getWithQuery(url, queryMap)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // On a non-2xx response the error body text, or null if there is none, becomes the
            // IOException message, and the HTTP status code is kept alongside it.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
