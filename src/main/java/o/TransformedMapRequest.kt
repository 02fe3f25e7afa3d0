/*
 * Converts an arbitrary value to a map through the repository, then PUTs it with headers to a URL
 * and wraps the map reply in a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class TransformedMapRequest(
    private val repo: EventRepository,
    private val url: String,
    private val value: Any,
    private val headers: Map<String, Any?>
) {
    suspend fun fetch(): NetworkResult<Map<String, Any>> = try {
        // Conversion runs inside the try, so if repo.toMap throws, the exception comes back as an
        // Error.
        val transformedValue = repo.toMap(value)
        val response = repo.service.putMap(url, transformedValue, headers)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
