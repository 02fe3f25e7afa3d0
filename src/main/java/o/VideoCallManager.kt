package o

import com.opentok.android.Publisher
import com.prirero.android.appscripts.AppScriptsExecutor
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.opentok.android.SubscriberKit
import common.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.SpeakerTracker
import app.VideoCallItem
import com.opentok.android.PublisherKit
import com.prirero.android.models.result.NetworkResult
import common.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

/**
 * The state of the current video call: its session, the local publisher, the subscribers of the
 * other participants with the id and name carried in their connection data, and the events the
 * call screen follows. The session listeners (VideoSessionListener, SubscriberAudioListener,
 * VideoStateListener) and the call's coroutines (CleanupCoroutine, SubscriberRemoveCoroutine)
 * work on it. The call screen names it VideoCallCoordinator, its session listener VideoCallHost,
 * the publisher's start VideoCallPresenter, the tiles PlaybackController and SpeakerTracker.
 */
class VideoCallManager(
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SpeakerTracker, PlaybackController {
    enum class ReadEvent { READ }

    enum class ConnectionEvent { CONNECTED }

    enum class ParticipantEvent { PARTICIPANT }

    /** Whether a subscriber's audio is on and its video is shown. */
    class SubscriberState {
        val audioEnabled = MutableStateFlow(true)
        val videoVisible = MutableStateFlow(true)

        fun setAudioEnabled(enabled: Boolean) {
            audioEnabled.value = enabled
        }

        fun setVideoVisible(visible: Boolean) {
            videoVisible.value = visible
        }
    }

    var conversationId: String? = null
    var session: Session? = null
    var streamListener: SubscriberKit.StreamListener? = null
    var executor: ExecutorService? = null

    /** Ends or leaves the call's conversation (CleanupCoroutine). */
    val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()

    /** Streams and subscribers waiting to be handled once the session is ready. */
    val streamQueue: MutableList<Stream> = mutableListOf()
    val subscriberQueue: MutableList<Subscriber> = mutableListOf()

    val subscribers = MutableStateFlow<List<Subscriber>>(emptyList())
    val publisher = MutableStateFlow<Publisher?>(null)

    /** Id and name of each subscriber's participant, read once from its connection data. */
    val subscriberStreams = MutableStateFlow<MutableMap<Subscriber, Pair<String, String>>>(mutableMapOf())
    val subscriberStatesFlow = MutableStateFlow<MutableMap<SubscriberKit, SubscriberState>>(mutableMapOf())
    val subscriberStates: Map<SubscriberKit, SubscriberState>
        get() = subscriberStatesFlow.value

    /** Id and name of the other participants in the call. */
    val participants = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val statusFlow = MutableStateFlow<String?>(null)
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    /** What the moderator asks of this participant, by signal (SessionSignalListener). */
    sealed class Event {
        object KickedOut : Event()
        object Muted : Event()
        object UnmuteRequested : Event()
        object ParticipantLimit : Event()
    }

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)

    var sessionId: String? = null
    var isEmbedEnabled = false
    var embedUrl: String? = null

    /** The names the session's start (startSession) gives the fields above. */
    var savedSessionId by this::sessionId
    var embeddedUrlFlag by this::isEmbedEnabled
    var embeddedUrl by this::embedUrl
    val appScripts get() = appScriptsExecutor

    /** Whether this device is in a call (the hang-up marks it ended). */
    var active = false
    val callState get() = this

    /** The session's listener: streams received and dropped, the publisher started once connected. */
    val sessionListener: VideoSessionListener by lazy { VideoSessionListener(this) }

    val sessionsFlow get() = subscribers
    val publisherFlow get() = publisher
    val localPublisher get() = publisher
    val state = CallState()
    val uiState get() = state
    val appScriptContext get() = appScriptsExecutor
    val pendingSessions = PendingStreams()

    fun interface VideoListener {
        fun onVideoChanged(enabled: Boolean)
    }

    val videoListeners = mutableListOf<VideoListener>()

    /** Listeners of a tile's participant: the subscriber's, or the local publisher's (null). */
    private val tileListeners = mutableMapOf<PlaybackController.Listener, Subscriber?>()

    /** The subscribers heard last, the latest first. */
    val ids: MutableList<Subscriber> = mutableListOf()

    /**
     * The participants' tiles: with the publisher alone, its tile; else each subscriber's, and the
     * local participant's before the 1st, 4th, 7th... (the repeats carry their position).
     */
    val items: Flow<List<VideoCallItem>> = combine(subscribers, publisher) { subs, pub ->
        val local = "${state.event.userFirstName} ${state.event.userLastName}"
        val items = mutableListOf<VideoCallItem>()
        if (pub != null && subs.isEmpty()) {
            items.add(VideoCallItem("", local, coordinator = this))
        } else {
            subs.forEachIndexed { i, s ->
                if (i % 3 == 0) items.add(VideoCallItem("", local, coordinator = this, fakeId = i))
                val (id, name) = AddSubscriberStreamLambda(s, this)()
                items.add(VideoCallItem(id, name, s, this))
            }
        }
        items
    }

    fun addListener(listener: PlaybackController.Listener, subscriber: Subscriber?) {
        tileListeners[listener] = subscriber
    }

    override fun removeListener(listener: PlaybackController.Listener) {
        tileListeners.remove(listener)
    }

    fun observe(listener: SpeakerTracker.Listener, subscriber: Subscriber?) = addListener(SpeakerTileListener(listener), subscriber)

    override fun removeListener(listener: SpeakerTracker.Listener) = removeListener(SpeakerTileListener(listener))

    override val isEmbedded get() = isEmbedEnabled

    private fun listenersOf(subscriber: Subscriber?) = tileListeners.filterValues { it == subscriber }.keys.toList()

    /** The local camera turned on or off (the screen tells [videoListeners]): its tiles show it. */
    init {
        videoListeners += VideoListener { enabled -> listenersOf(null).forEach { it.onSpeakingChanged(enabled) } }
    }

    /** The local microphone turned on or off: its tiles show it. */
    fun onAudioChanged(enabled: Boolean) {
        listenersOf(null).forEach { it.onMicChanged(enabled) }
    }

    /** Audio levels: the publisher's while it sends audio; a subscriber's moves it to the front of [ids]. */
    inner class AudioLevels : SubscriberKit.AudioLevelListener, PublisherKit.AudioLevelListener {
        override fun onAudioLevelUpdated(publisher: PublisherKit, audioLevel: Float) {
            if (publisher.publishAudio) listenersOf(null).forEach { it.onVolumeChanged(audioLevel) }
        }

        override fun onAudioLevelUpdated(subscriber: SubscriberKit, audioLevel: Float) {
            ids.remove(subscriber)
            if (subscriber.stream?.hasAudio() == true) {
                if (audioLevel != 0f) ids.add(0, subscriber as Subscriber)
                listenersOf(subscriber as Subscriber).forEach { it.onVolumeChanged(audioLevel) }
            }
        }
    }

    private val audioLevels = AudioLevels()

    fun audioLevelListener() = audioLevels

    fun streamListener(): SubscriberKit.StreamListener = SubscriberAudioListener(this)

    fun videoListener(): SubscriberKit.VideoListener = VideoStateListener(this)

    /** More participants than a call takes: the screen is told; this device publishes nothing. */
    suspend fun handleParticipantLimit() {
        events.emit(Event.ParticipantLimit)
    }

    /** Leaves the call: the session is torn down (CleanupCoroutine). */
    suspend fun disconnect() = CleanupCoroutine(this)()

    suspend fun leave() = disconnect()

    /** The streams and subscribers queued for a publisher that will not start. */
    inner class PendingStreams {
        fun flush() {
            streamQueue.clear()
            subscriberQueue.clear()
        }
    }

    /** A tile listener of the speaker view, as the tiles' listener type. */
    private data class SpeakerTileListener(val listener: SpeakerTracker.Listener) : PlaybackController.Listener {
        override fun onVolumeChanged(volume: Float) = listener.onAlphaChanged(volume)
        override fun onSpeakingChanged(speaking: Boolean) = listener.onShortNameChanged(speaking)
        override fun onMicChanged(micEnabled: Boolean) = listener.onNameChanged(micEnabled)
    }

    companion object {
        /** The moderator's requests as the event collector names them. */
        val KickedOut = Event.KickedOut
        val Muted = Event.Muted
        val UnmuteRequest = Event.UnmuteRequested

        /**
         * A signal to [p], the call's own session (SignalForwarder; app/ParticipantStreams'
         * handleSignal): acted on only when [session] shares its connection; "forceMute", "kickout"
         * and "askUnmute" become the call's events, launched in its scope; other types do nothing.
         */
        @JvmStatic
        fun onSignal(p: Session, placeholder: VideoCallManager, session: Session, atype: String?) {
            if (p.connection?.connectionId == session.connection?.connectionId) {
                when (atype.orEmpty()) {
                    "forceMute" -> placeholder.scope.launch { forceMute(placeholder) }
                    "kickout" -> placeholder.scope.launch { kickOut(placeholder) }
                    "askUnmute" -> placeholder.scope.launch { askUnmute(placeholder) }
                }
            }
        }

        private suspend fun forceMute(placeholder: VideoCallManager) = placeholder.events.emit(Event.Muted)

        private suspend fun kickOut(placeholder: VideoCallManager) = placeholder.events.emit(Event.KickedOut)

        private suspend fun askUnmute(placeholder: VideoCallManager) = placeholder.events.emit(Event.UnmuteRequested)
    }
}

/** The call's event and its requests to the event's node (the session listener's uiState). */
class CallState {
    val event: SessionHolder.Event get() = SessionHolder.Event(EventSession.current().event)

    /** Posts [body] to the node's [path]; its JSON answer, or the failure. */
    suspend fun postAppScript(path: String, body: Map<String, Any?>? = null): NetworkResult<Any> = try {
        NetworkResult.Success(ApiClient.mapper.readValue(ApiClient.shared.request("POST", path, body), Any::class.java))
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }

    suspend fun request(path: String, body: Map<String, Any?>? = null) = postAppScript(path, body)
}

/** The listener of a participant's tile: its audio level, its video shown or not, its microphone. */
interface PlaybackController {
    fun removeListener(listener: Listener)

    interface Listener {
        fun onVolumeChanged(volume: Float)
        fun onSpeakingChanged(speaking: Boolean)
        fun onMicChanged(micEnabled: Boolean)
    }
}

typealias VideoCallHost = VideoCallManager
typealias CallParticipant = VideoCallItem
typealias SessionEntry = VideoCallItem
typealias CallRepository = VideoSessionViewModel
typealias RecyclerAdapterBase<T, VH> = androidx.recyclerview.widget.ListAdapter<T, VH>
typealias Services = ServiceLocator

object DiffSupport {
    abstract class BaseDiffCallback<T : Any> : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>()
}

object LiveDataSupport {
    fun <T> asLiveData(flow: Flow<T>): androidx.lifecycle.LiveData<T> = flow.asLiveData()
}

/** The one video call (the business card details read the same). */
fun ServiceLocator.videoCallCoordinator(): VideoCallManager = defaultSource()

fun ServiceLocator.getVideoSessionRepository(): VideoCallManager = defaultSource()

fun ServiceLocator.playbackController(): PlaybackController = defaultSource()

fun ServiceLocator.localization(): StringProvider = StringProvider(TranslationManager.instance::translate)

fun ServiceLocator.trHelper(): Translator = TranslationManager.instance

/** A tap on a tile: the screen shows or hides its controls. */
val VideoSessionViewModel.tiles get() = toggleControlsEvent

@Suppress("UNCHECKED_CAST")
fun LiveEvent<Void>.refresh() = (this as LiveEvent<Void?>).setEvent(null)

/** Shown, or invisible keeping its place. */
var android.view.View.visibleInvisible: Boolean
    get() = visibility == android.view.View.VISIBLE
    set(value) {
        visibility = if (value) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }
typealias VideoCallPresenter = VideoCallManager
typealias PublisherQueue = VideoSessionListener

/** The publisher starts once the call is started or joined. */
suspend fun VideoSessionListener.awaitSlot() = startVideoCall()

/** The activity that ends its task when the call is hung up. */
interface TaskFinisher {
    fun finishAndRemoveTask()
}
