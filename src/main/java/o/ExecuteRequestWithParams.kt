/*
 * Runs a named API call with a parameter map and wraps the outcome in NetworkResult. Success
 * returns the body, a failed response returns its error text and HTTP code, and other exceptions
 * become Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

@Suppress("UNCHECKED_CAST")
internal class ExecuteRequestWithParams(
    private val repository: EventRepository,
    private val request: String,
    private val params: Map<*, *>
) {
    suspend operator fun invoke(): NetworkResult<*> {
        try {
            val rawResult = repository.api.executeWithParams(request, params as Map<String, Any?>)
            if (rawResult.isSuccessful) {
                val result = rawResult.body()!!
                return NetworkResult.Success(result)
            }

            return NetworkResult.Error(
                IOException(rawResult.errorBody()?.string()),
                rawResult.raw().code
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            return NetworkResult.Error(e)
        }
    }
}
