/*
 * Detaches the subscriber bound to a removed stream by dropping its state entry, clearing its
 * listeners, unsubscribing it from the session and removing it from the subscribers flow.
 */
package o

import com.opentok.android.Session
import com.opentok.android.Stream
import kotlinx.coroutines.flow.update

internal fun VideoCallManager.SubscriberRemoveCoroutine(presenter: VideoCallManager, stream: Stream, session: Session) {
    // A stream with no matching subscriber is ignored.
    val sub = subscribers.value.firstOrNull { it.stream == stream }
    if (sub != null) {
        subscriberStatesFlow.value.remove(sub)
        sub.setSubscriberListener(null)
        sub.setAudioLevelListener(null)
        sub.setStreamListener(null)
        sub.setVideoListener(null)
        session.unsubscribe(sub)
        subscribers.update { it - sub }
    }
}
