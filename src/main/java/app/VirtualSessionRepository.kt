package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.PostQuestionContinuation
import o.VirtualSessionApi
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The live-stream requests of the current event: the node's live-stream API, the event whose
 * nodeUrl and eid the request paths are built from, and the dispatcher they run on.
 */
class VirtualSessionRepository(
    val api: VirtualSessionApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    lateinit var event: PrireRoEvent

    fun hasEvent(): Boolean = ::event.isInitialized

    suspend fun postQuestion(liveStreamId: String, question: String, isAnonymous: Boolean): NetworkResult<Any> =
        PostQuestionContinuation(this, liveStreamId, question, isAnonymous)

    /** The live stream's document (its provider, state, moderation and analytics parameters). */
    suspend fun fetchSessionFromBackend(liveStreamId: String): NetworkResult<VirtualSession> = withContext(dispatcher) {
        try {
            val response = api.getVirtualSession(event.nodeUrl + "/api/v1/eid/${event.eid}/live-stream/$liveStreamId")
            if (response.isSuccessful) NetworkResult.Success(response.body()!!)
            else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
