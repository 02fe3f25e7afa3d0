/*
 * Builds a live-stream URL from the repository's current event, sends a GET through its service,
 * and wraps the reply in a NetworkResult, including the status code on server errors.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamUrlFetch(
    private val repo: EventRepository,
    private val liveStreamId: String
) {
    suspend fun fetch(): NetworkResult<Unit> = try {
        // With eid e1 and id s2, the path /api/v1/eid/e1/live-stream/s2 is appended to nodeUrl.
        val url = repo.event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s", repo.event.eid, liveStreamId)
        val response = repo.service.get(url)
        if (response.isSuccessful) {
            val body = response.body()!!
            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (cancellation: CancellationException) {
        // Cancellation propagates so the coroutine stops instead of yielding an Error.
        throw cancellation
    } catch (throwable: Exception) {
        NetworkResult.Error(throwable)
    }
}
