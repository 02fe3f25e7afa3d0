/*
 * Sends one POST through the data source's api, parsing the raw query string into a map first, and
 * reports every outcome as a NetworkResult instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class EventPostRequestLambda(
        private val source: EventRemoteDataSource,
        private val url: String,
        private val rawQuery: String,
        private val body: Map<String, Any>
) {
    suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val query = EventRemoteDataSource.parseMap(rawQuery)
            val response = source.api.postRequest(url, query, body)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // Non-2xx replies keep the HTTP status code, and the error body text, possibly
                // null, becomes the IOException message.
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
