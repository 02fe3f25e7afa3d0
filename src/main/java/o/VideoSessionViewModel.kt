/*
 * Holds the state of one video-call screen: the OpenTok Session result, the subscriber list
 * exposed as LiveData from the coordinator's items, and the coordinator's event flow. The Factory
 * passes the three credentials through and leaves the coordinator at its ServiceLocator default.
 * Each new instance records itself in a static field that getInstance reads back.
 */
package o

import androidx.lifecycle.LiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow
import o.VideoCallManager as VideoSessionRepository

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val videoCallCoordinator: VideoSessionRepository = ServiceLocator.getVideoSessionRepository()
) : ViewModelBase() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelCreation.Factory {
        /**
         * The unchecked cast to T holds only when the requested class is VideoSessionViewModel or
         * a supertype of it.
         */
        override fun <T : ViewModelBase> create(c: Class<T>): T {
            return VideoSessionViewModel(
                token = token,
                apiKey = apiKey,
                sessionId = sessionId
            ) as T
        }
    }

    val session = MutableLiveResult<Session>()

    val subscribers: LiveData<List<SessionEntry>> = LiveDataSupport.asLiveData(videoCallCoordinator.items)
    val events: SharedFlow<VideoSessionRepository.Event> = videoCallCoordinator.events

    val toggleControlsEvent = LiveEvent<Void>()

    /** The call the screen shows; the hang-up marks it ended. */
    val callState get() = videoCallCoordinator

    init {
        // Each construction replaces the stored instance, and nothing in this class sets it back
        // to null.
        current = this
    }

    companion object {
        private var current: VideoSessionViewModel? = null

        /** The view model of the call screen opened last. */
        @JvmStatic
        fun getInstance(): VideoSessionViewModel? = current
    }
}
