/*
 * POSTs a map body with extra headers to a given URL through the repository's service and wraps
 * the map reply, or the failure, in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class MapBodyRequest(
    private val repo: EventRepository,
    private val url: String,
    private val body: Map<String, Any?>,
    private val headers: Map<String, Any?>
) {
    suspend fun fetch(): NetworkResult<Map<String, Any>> = try {
        val response = repo.service.postMap(url, body, headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // A non-2xx reply becomes an Error carrying the error body text and the status code.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        NetworkResult.Error(throwable)
    }
}
