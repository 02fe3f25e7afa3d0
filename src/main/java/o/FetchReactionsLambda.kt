/*
 * Builds the reactions URL for one live stream and sends a GET through the repository's API
 * service. Every outcome, whether success, HTTP error or thrown exception, comes back as a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

private class FetchReactionsLambda(
    private val repository: LiveStreamRepository,
    private val liveStreamId: String
) {

    suspend fun run(): NetworkResult<out Any?>  {
        return try {
            val url = repository.prireRoEvent.nodeUrl +
                "/api/v1/eid/${repository.prireRoEvent.eid}/log/live-stream/${liveStreamId}/reactions"
            repository.apiService.get(url).let { response ->
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    // A non-2xx reply keeps the error body text as the IOException message, plus
                    // the HTTP status code.
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            }
        } catch (exception: Exception) {
            NetworkResult.Error(exception)
        }
    }
}
