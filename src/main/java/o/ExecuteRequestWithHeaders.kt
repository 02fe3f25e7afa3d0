/*
 * Runs a named API call with parameters and string headers, wrapping the response in
 * NetworkResult. A success carries the body, a failed response carries the error text and HTTP
 * code, and exceptions become Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

@Suppress("UNCHECKED_CAST")
internal class ExecuteRequestWithHeaders(
    private val repository: EventRepository,
    private val request: String,
    private val params: Map<*, *>?,
    private val headers: Map<*, *>
) {
    suspend operator fun invoke(): NetworkResult<*> {
        try {
            val rawResult = repository.api.executeWithHeaders(
                request,
                params ?: mapOf<String, Any>(),
                headers as Map<String, String>
            )
            if (rawResult.isSuccessful) {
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
