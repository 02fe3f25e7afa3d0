/*
 * Runs one named API call with a parameter map and wraps the outcome in NetworkResult. A success
 * carries the body, and a failed response carries the error body text and HTTP code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

@Suppress("UNCHECKED_CAST")
internal class ExecuteRequest(
    private val repository: EventRepository,
    private val request: String,
    private val params: Map<*, *>
) {
    suspend operator fun invoke(): NetworkResult<*> {
        try {
            val rawResult = repository.api.execute(request, params as Map<String, Any?>)
            if (rawResult.isSuccessful) {
                // A successful response with a null body throws here, and the catch below turns
                // that into an Error result.
                val result = rawResult.body()!!
                return NetworkResult.Success(result)
            }

            return NetworkResult.Error(
                IOException(rawResult.errorBody()?.string()),
                rawResult.raw().code
            )
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }
}
