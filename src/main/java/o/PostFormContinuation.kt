/*
 * Posts the given fields to the path and maps the response into Success or Error, like the other
 * request helpers.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

suspend fun PostFormContinuation (
    repository: LiveStreamRepository,
    path: String,
    fields: MutableMap<String, Any?>
) : NetworkResult<Any> {
    return try {
        val apiResponse = repository.api.postFields(
            path,
            fields
        )
        if (apiResponse.isSuccessful) {
            NetworkResult.Success(apiResponse.body()!!)
        } else {
            NetworkResult.Error(
                IOException(apiResponse.errorBody()?.string()),
                apiResponse.raw().code
            )
        }
    } catch (e: Exception) {
        // With no separate cancellation clause, a CancellationException is also an Exception and
        // is returned here as Error.
        NetworkResult.Error(e)
    }
}
