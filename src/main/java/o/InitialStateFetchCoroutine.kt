/*
 * Requests a live stream's initial state from the event's node and returns it as
 * NetworkResult<InitialState>. The URL is built from the repository's event fields plus the stream
 * id. Cancellation propagates, while other failures become Error.
 */
package o

import com.prirero.android.ui.virtualsessions.model.InitialState

import app.VirtualSessionRepository

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun initialStateFetch(liveStreamRepository: VirtualSessionRepository, streamId: String): NetworkResult<InitialState> {
    val response = try {
        val skyNodeUrl = liveStreamRepository.event.nodeUrl
        val eid = liveStreamRepository.event.eid
        val endpoint = "/api/v1/eid/%s/live-stream/%s/initial-state"
        // With eid "e1" and streamId "s9" the path is /api/v1/eid/e1/live-stream/s9/initial-state,
        // appended to nodeUrl with no separator added.
        liveStreamRepository.api.getInitialState(skyNodeUrl + String.format(endpoint, eid, streamId))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        return NetworkResult.Error(e)
    }
    return try {
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
