package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Every call is scoped by an event and a session id, and results come wrapped in NetworkResult.
 * (Built as `LiveStreamSessionApi`: `VirtualSessionApi` is the Retrofit interface; its members by
 * the names `LiveStreamRepositoryImpl` implements them.)
 */
interface LiveStreamSessionApi {

    suspend fun getQuestions(event: PrireRoEvent, sessionId: String): NetworkResult<List<Question>>

    suspend fun submitQuestion(event: PrireRoEvent, sessionId: String, question: String, isAnonymous: Boolean): NetworkResult<Any>

    suspend fun getLiveStream(event: PrireRoEvent, sessionId: String): NetworkResult<LiveStream>

    suspend fun startWatching(event: PrireRoEvent, sessionId: String): NetworkResult<Interaction>

    suspend fun getInitialState(event: PrireRoEvent, sessionId: String): NetworkResult<InitialState>

    suspend fun submitPollAnswer(event: PrireRoEvent, sessionId: String, pollId: String, id: String): NetworkResult<PollExecution>

    /**
     * Not suspending, unlike the other members, so it can be called outside a coroutine.
     */
    fun stopWatching(event: PrireRoEvent, sessionId: String)
}
