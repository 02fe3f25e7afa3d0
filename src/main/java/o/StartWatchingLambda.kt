/*
 * Marks the start of watching one live stream by posting to its start-watching endpoint, built
 * from the event's node URL and eid. The Interaction body comes back as Success, and any other
 * outcome as Error.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Interaction

import app.VirtualSessionRepository

import com.prirero.android.models.result.NetworkResult

import java.io.IOException

class StartWatchingLambda(
    private val repository: VirtualSessionRepository,
    private val liveStreamId: String
) {

    suspend fun run(): NetworkResult<Interaction>  {
        return try {
            val url = repository.event.nodeUrl +
                "/api/v1/eid/${repository.event.eid}/live-stream/${liveStreamId}/start-watching"
            repository.api.postInteraction(url).let { response ->
                if (response.isSuccessful) {
                    // A 2xx reply with no body throws at !! and ends in the catch as an Error.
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
