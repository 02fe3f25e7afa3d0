package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.PostQuestionContinuation
import o.VirtualSessionApi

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
}
