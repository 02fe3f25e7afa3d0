/*
 * Wraps a remote live-stream service behind the repository interface and turns each HTTP call into
 * a NetworkResult. Each suspend method builds an absolute URL from the event's nodeUrl plus a path
 * holding the event id and stream id, then runs the request on the injected dispatcher. A
 * successful response becomes Success with its body, and any other response becomes Error carrying
 * the error body text and the status code. Cancellation is rethrown, while every other exception
 * becomes an Error without a code. stopWatching is fire-and-forget on a shared scope, and a nested
 * continuation hands a finished Task to TaskResults.
 */
package o

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.LiveStreamSessionApi as LiveStreamRepository
import o.VirtualSessionApi as LiveStreamService
import kotlin.coroutines.cancellation.CancellationException

class LiveStreamRepositoryImpl private constructor(
    val service: LiveStreamService,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher

) : LiveStreamRepository {

    /**
     * The public constructor takes the service and scope from LiveStreamModule and uses
     * Dispatchers.IO, so network calls and error-body reads run off the caller's thread.
     */
    constructor() : this(LiveStreamModule.getService(), LiveStreamModule.scope, Dispatchers.IO)

    override suspend fun getLiveStream(event: PrireRoEvent, liveStreamId: String) = withContext(
        dispatcher
    ) {
        try {
            // For eid e1 and stream s2 this appends /api/v1/eid/e1/live-stream/s2 to nodeUrl
            // unchanged, so a trailing slash on nodeUrl would give a double slash.
            val url = "${event.nodeUrl}${
                String.format("/api/v1/eid/%s/live-stream/%s", event.eid, liveStreamId)
            }"
            val response = service.getLiveStream(url)
            if (response.isSuccessful) {
                // If a successful response has no body, the non-null assertion throws and the
                // catch below turns that into an Error with no status code.
                NetworkResult.Success(response.body()!!)
            } else {
                // errorBody can be null, which gives an IOException with a null message; the raw
                // code, such as 404, is kept so callers can branch on status.
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }

        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }


    /**
     * Same flow as getLiveStream, with /questions appended to the stream path.
     */
    override suspend fun getQuestions(event: PrireRoEvent, liveStreamId: String) = withContext(
        dispatcher
    ) {
        try {
            val url = "${event.nodeUrl}${
                String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, liveStreamId)
            }"
            val response = service.getQuestions(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }

        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * Same flow again, reading the stream's /initial-state resource.
     */
    override suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String) =
        withContext(dispatcher) {
            try {
                val url = "${event.nodeUrl}${
                    String.format("/api/v1/eid/%s/live-stream/%s/initial-state", event.eid, liveStreamId)
                }"
                val response = service.getInitialState(url)
                if (response.isSuccessful) {
                    NetworkResult.Success(response.body()!!)
                } else {
                    val errorMessage = response.errorBody()?.string()
                    NetworkResult.Error(IOException(errorMessage), response.raw().code)
                }

            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }

    override suspend fun submitQuestion(
        event: PrireRoEvent,
        liveStreamId: String,
        question: String,
        anonymousQuestion: Boolean
    ) = withContext(
        dispatcher
    ) {
        try {
            // This is the same path that getQuestions reads; the two differ only in that this call
            // goes through postPayload.
            val url =
                "${event.nodeUrl}${String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, liveStreamId)}"
            // Typed as Any so the string question and the boolean anonymous flag share one map for
            // the service to serialize.
            val body = mutableMapOf<String, Any>(
                "question" to question,
                "anonymous" to anonymousQuestion
            )
            val response = service.postPayload(url, body)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override suspend fun submitPollAnswer(
        event: PrireRoEvent,
        liveStreamId: String,
        pollId: String,
        answerId: String
    ): NetworkResult<PollExecution> = withContext(dispatcher) {
        try {
            val url =
                "${event.nodeUrl}${String.format("/api/v1/eid/%s/live-stream/%s/poll/%s", event.eid, liveStreamId, pollId)}"
            val body = mutableMapOf(
                "answerId" to answerId
            )
            val response = service.postPollExecution(url, body)

            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /**
     * Pairs with stopWatching, which posts to the matching stop-watching path.
     */
    override suspend fun startWatching(
        event: PrireRoEvent,
        liveStreamId: String
    ): NetworkResult<Interaction> = withContext(dispatcher) {
        try {
            val url = "${
                event.nodeUrl
            }${String.format("/api/v1/eid/%s/live-stream/%s/start-watching", event.eid, liveStreamId)}"
            val response = service.postInteraction(url)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                val errorMessage = response.errorBody()?.string()
                NetworkResult.Error(IOException(errorMessage), response.raw().code)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    override fun stopWatching(event: PrireRoEvent, liveStreamId: String) {
        // This is launched on the shared scope instead of suspending, so the caller returns at
        // once. The response is ignored, and with no try block here, a failure is left to the
        // scope's handling of uncaught exceptions.
        scope.launch(dispatcher) {
            val url = "${
                event.nodeUrl
            }${String.format("/api/v1/eid/%s/live-stream/%s/stop-watching", event.eid, liveStreamId)}"
            service.postAction(url)
        }

    }

    /**
     * The private no-argument constructor is reachable only through the secondary one, so source
     * is always assigned before then can run.
     */
    class TaskContinuation private constructor() :
        com.google.android.gms.tasks.Continuation<Void, Any> {
        private lateinit var source: TaskCompletionSource<*>

        constructor(source: TaskCompletionSource<*>) : this() {
            this.source = source
        }

        @Throws(Exception::class)
        override fun then(task: Task<Void>): Any {
            // Passes the pending completion source and the finished task to TaskResults.write and
            // returns its result as the continuation's value.
            return TaskResults.write(source, task)
        }
    }
}
