/*
 * Sends a form map as a GET through the repository's API service and wraps the reply in a
 * NetworkResult, so no exception escapes run.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

private class GetFormRequestLambda(
    private val repository: LiveStreamRepository,
    private val url: String,
    private val form: Map<String, Any?>
) {

    suspend fun run(): NetworkResult<out Any?>  {
        return try {
            repository.apiService.getForm(url, form).let { response ->
                if (response.isSuccessful) {
                    // A 2xx reply with no body makes !! throw, and the catch below turns that into
                    // an Error.
                    NetworkResult.Success(response.body()!!)
                } else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            }
        } catch (exception: Exception) {
            NetworkResult.Error(exception)
        }
    }
}
