package o

import androidx.lifecycle.LiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val placeholder: VideoSessionRepository = ServiceLocator.getVideoSessionRepository()
) : ViewModelBase() {

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelCreation.Factory {
        override fun <T : ViewModelBase> create(c: Class<T>): T {
            return VideoSessionViewModel(
                token = token,
                apiKey = apiKey,
                sessionId = sessionId
            ) as T
        }
    }

    val session = MutableLiveResult<Session>()

    val sessions: LiveData<List<SessionEntry>> = LiveDataSupport.asLiveData(placeholder.sessionsFlow)
    val events: SharedFlow<VideoSessionRepository.Event> = placeholder.events

    val parser = LiveEvent<Void>()
}
