/*
 * Posts a clap count for one live stream of the data source's event and wraps the reply in a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

class PostReactionLambda(
        private val source: EventRemoteDataSource,
        private val claps: Int,
        private val streamId: String
) {
    suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val body = mutableMapOf<String, Any>("claps" to claps)
            val nodeUrl = source.event.nodeUrl
            // The formatted path starts with a slash and is appended to nodeUrl as is, so eid "e1"
            // and stream "s9" give nodeUrl + "/api/v1/eid/e1/log/live-stream/s9/reactions".
            val url = nodeUrl + String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", source.event.eid, streamId)
            val response = source.api.post(url, body, emptyMap())
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
