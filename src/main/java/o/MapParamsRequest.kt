/*
 * Sends a GET with the given query parameters through the repository's service and returns the map
 * reply as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class MapParamsRequest(
    private val repo: EventRepository,
    private val url: String,
    private val params: Map<String, Any?>
) {
    suspend fun fetch(): NetworkResult<Map<String, Any>> = try {
        val response = repo.service.getWithParams(url, params)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (throwable: Exception) {
        // Exceptions from the call or from reading the body are returned as an Error rather than
        // thrown.
        NetworkResult.Error(throwable)
    }
}
