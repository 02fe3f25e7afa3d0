package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import app.Defaults
import app.PrireRoHolder
import app.VirtualSessionRepository
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.installations.local.PersistedInstallationEntry
import com.prirero.android.adapters.recyclerviews.SessionState
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import common.ServiceLocator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The livestream view model's event: whether one is open, and which ([SessionState]). */
typealias LiveStreamArgs = SessionState

/** The subtitle track the player lists; the view model names it by its caption label. */
typealias CaptionTrack = SubtitleTrackInfo

/** The player SDK's entry point ([PrireRoHolder], stand-in), whose event bus holds the view model's listeners. */
typealias MediaHub = PrireRoHolder

val PrireRoHolder.events: PrireRoHolder.EventBus get() = eventBus

typealias DeviceIdentity = common.DeviceIdentity

/** What the livestream view model is built with unless it is handed other values. */
object LiveStreamDefaults {
    fun args(): LiveStreamArgs = SessionState()

    fun strings(): StringProvider = StringProvider(TranslationManager.instance::translate)

    fun executor(): AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
}

/** The view model's Compose states and scope, and its screen state from the repository's. */
object LiveStreamStates {
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    fun viewModelScope(viewModel: ViewModelBase): CoroutineScope = viewModel.viewModelScope

    /**
     * Loading until the stream document is known; the stream once it is, or no stream once the
     * session has finished.
     */
    fun uiState(value: LiveStreamRepositoryObject, navDoc: WebViewNavDoc?, emptyText: String, eventKey: String): LiveStreamUiState {
        val stream = value.stream ?: return app.LiveStreamScreenState.INITIAL
        if (value.isFinished) {
            return app.LiveStreamScreenState.NoStream(navDoc, emptyText)
        }
        return app.LiveStreamScreenState.Stream(
            stream, value.questions.orEmpty(), value.highlightedQuestion, value.poll, value.interaction,
            value.bottomSheetContent, navDoc, emptyText, eventKey
        )
    }
}

/** The livestream's screen state, which the sheet tells apart ([app.LiveStreamScreenState]). */
typealias LiveStreamUiState = app.LiveStreamScreenState

/** A request to the screen (show or hide the sheet, a notice, ...), consumed by its [id]. */
abstract class OverlayItem {
    val id: Long = ids.incrementAndGet()

    class ShowSheet : OverlayItem()
    class HideSheet : OverlayItem()
    class EnterFullscreen : OverlayItem()
    class ExitFullscreen : OverlayItem()
    class StreamEnded : OverlayItem()
    class ProviderNotice : OverlayItem()

    companion object {
        private val ids = AtomicLong()
    }
}

/** Each read makes a new item, so that the same request can be queued again. */
object OverlayItems {
    val active: OverlayItem get() = OverlayItem.ShowSheet()
    val inactive: OverlayItem get() = OverlayItem.HideSheet()
    val providerNotice: OverlayItem get() = OverlayItem.ProviderNotice()
    val hardRelease: OverlayItem get() = OverlayItem.StreamEnded()
}

/** A message for the snackbar: a text or a translation key. */
class MessageItem(val key: String, private val onRetry: (() -> Unit)? = null) {
    val id: Long = ids.incrementAndGet()

    /** Runs the request this message reports again, where it has one (RetryClickListener). */
    fun retry() {
        onRetry?.invoke()
    }

    companion object {
        private val ids = AtomicLong()
    }
}

/** The error reporter's session: the values that go with its reports (the watched stream). */
class SessionTracker private constructor() {
    val client = Client()

    /** Where the session's values are recorded, off the caller's thread. */
    val executor: java.util.concurrent.Executor by lazy { java.util.concurrent.Executors.newSingleThreadExecutor() }

    /** Records how many milliseconds after the session's start [name] happened. */
    class ElapsedTimeTask(private val tracker: SessionTracker, private val elapsedMillis: Long, private val name: String) : Runnable {
        override fun run() {
            tracker.client.storage.setStore(name, elapsedMillis.toString())
        }
    }

    class Client {
        val storage = Storage()
    }

    class Storage {
        val values: MutableMap<String, String> = ConcurrentHashMap()

        fun setStore(key: String, value: String) {
            values[key] = value
        }
    }

    companion object {
        private val tracker = SessionTracker()

        @JvmStatic
        fun instance(): SessionTracker = tracker
    }
}

/** The livestream view model's repository: the stream's state and its requests. */
interface StreamStateRepository {
    fun streamState(): StateFlow<LiveStreamRepositoryObject>

    fun captionsEnabled(): StateFlow<Boolean>

    fun setLiveStreamId(id: String)

    /** Fetches the stream document again (LiveStreamFetcher); the stream state takes it. */
    suspend fun fetchStream(id: String): NetworkResult<LiveStream>

    suspend fun postQuestion(text: String, anonymous: Boolean): NetworkResult<*>

    /** Votes for an answer of the running poll; null when no poll runs. */
    suspend fun submitPollAnswer(answer: String): NetworkResult<*>?

    fun setBottomSheetContent(content: BottomSheetContent)

    fun clear()
}

/**
 * The current event's live stream on its node: the stream document and its initial state
 * (questions, poll, viewers), fetched after a random wait of up to [maxDelay] ms.
 */
class DefaultLiveStreamRepository(
    private val maxDelay: Long,
    private val requests: VirtualSessionRepository = Defaults.repository(),
) : StreamStateRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MutableStateFlow(LiveStreamRepositoryObject())
    private val captions = MutableStateFlow(false)
    private var liveStreamId = ""

    override fun streamState(): StateFlow<LiveStreamRepositoryObject> = state.asStateFlow()

    override fun captionsEnabled(): StateFlow<Boolean> = captions

    override fun setLiveStreamId(id: String) {
        scope.coroutineContext.cancelChildren()
        liveStreamId = id
        state.value = LiveStreamRepositoryObject(sessionId = id)
        if (!requests.hasEvent() || id.isEmpty()) return
        scope.launch {
            delay((0..maxDelay).random())
            val stream = (loadStream(id) as? NetworkResult.Success)?.data
            val initial = initialStateFetch(requests, id)
            ensureActive()
            state.update {
                if (initial is NetworkResult.Success) {
                    val data = initial.data
                    it.copy(
                        stream = stream ?: it.stream,
                        questions = data.questions,
                        highlightedQuestion = data.questions?.firstOrNull { q -> q.status == Question.Status.highlighted },
                        interaction = Interaction(data.viewers),
                        poll = data.poll?.takeIf { p -> p.pollExecution?.id != null },
                    )
                } else {
                    it.copy(stream = stream ?: it.stream)
                }
            }
        }
    }

    private suspend fun loadStream(id: String): NetworkResult<LiveStream> = try {
        val response = requests.api.getLiveStream(requests.event.nodeUrl + "/api/v1/eid/${requests.event.eid}/live-stream/$id")
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(java.io.IOException(response.errorBody()?.string()), response.raw().code)
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    override suspend fun fetchStream(id: String): NetworkResult<LiveStream> {
        if (!requests.hasEvent()) return NetworkResult.Error(IllegalStateException("No event is open"))
        val result = loadStream(id)
        if (result is NetworkResult.Success) state.update { it.copy(stream = result.data) }
        return result
    }

    override suspend fun postQuestion(text: String, anonymous: Boolean): NetworkResult<*> =
        requests.postQuestion(liveStreamId, text, anonymous)

    override suspend fun submitPollAnswer(answer: String): NetworkResult<*>? {
        // The answer is kept before the request goes out; the poll then takes the votes the node answers with.
        state.update { it.copy(poll = it.poll?.copy(userAnswer = answer)) }
        val execution = state.value.poll?.pollExecution ?: return null
        val result = SubmitPollAnswerContinuation(requests, liveStreamId, execution.pollId, answer)
        val voted = (result as? NetworkResult.Success)?.data as? PollExecution
        if (voted != null) state.update { it.copy(poll = it.poll?.copy(pollExecution = voted)) }
        return result
    }

    override fun setBottomSheetContent(content: BottomSheetContent) {
        state.update { it.copy(bottomSheetContent = content) }
    }

    override fun clear() {
        scope.coroutineContext.cancelChildren()
        state.value = LiveStreamRepositoryObject()
    }
}

/** A listener of the installation's state, as Firebase Installations hands it on. */
interface InstallationStateListener {
    fun onException(e: Exception): Boolean

    fun onStateReached(entry: InstallationEntry): Boolean
}

typealias InstallationEntry = PersistedInstallationEntry

fun PersistedInstallationEntry.getExpiresIn(): Long = expiresInSecs

fun PersistedInstallationEntry.getCreationTime(): Long = tokenCreationEpochInSecs

typealias InstallationUtils = com.google.firebase.installations.Utils

typealias TokenResult = InstallationTokenResult

/** Builds an installation's auth token result. */
class TokenResultValue {
    class Builder {
        private val builder = InstallationTokenResult.builder()

        fun setToken(token: String?) = apply { builder.setToken(token ?: "") }

        fun setExpiresIn(expiresIn: Long) = apply { builder.setTokenExpirationTimestamp(expiresIn) }

        fun setCreationTime(creationTime: Long) = apply { builder.setTokenCreationTimestamp(creationTime) }

        fun build(): InstallationTokenResult = builder.build()
    }
}
