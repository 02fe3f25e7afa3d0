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
import java.util.concurrent.ExecutorService

/**
 * The state of the current video call: its session, the local publisher, the subscribers of the
 * other participants with the id and name carried in their connection data, and the events the
 * call screen follows. The session listeners (VideoSessionListener, SubscriberAudioListener,
 * VideoStateListener) and the call's coroutines (CleanupCoroutine, SubscriberRemoveCoroutine)
 * work on it.
 */
class VideoCallManager(
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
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
}
