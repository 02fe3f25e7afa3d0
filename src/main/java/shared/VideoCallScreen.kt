package shared

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import com.opentok.android.Connection
import com.opentok.android.Session
import o.VideoCallManager
import o.setVisibleOrGone
import o.setVisibleOrInvisible
import kotlinx.coroutines.launch

/** The activity a video call stands in: it leaves the call, or goes on in picture-in-picture. */
interface VideoCallHost {
    fun leaveCall()

    fun startPictureInPicture()
}

/** The call's pages of tiles snap one at a time. */
class VideoPageSnapHelper : PagerSnapHelper()

/**
 * The moderator's signals to this participant: "forceMute", "kickout" and "askUnmute" become the
 * call's events (the screen mutes, leaves, or asks to unmute); other signal types are ignored.
 */
class SessionSignalListener(
    private val session: Session,
    private val coordinator: VideoCallManager
) : Session.SignalListener {
    override fun onSignalReceived(session: Session, type: String?, data: String?, connection: Connection?) {
        if (this.session.connection?.connectionId != session.connection?.connectionId) return
        val event = when (type) {
            "forceMute" -> VideoCallManager.Event.Muted
            "kickout" -> VideoCallManager.Event.KickedOut
            "askUnmute" -> VideoCallManager.Event.UnmuteRequested
            else -> return
        }
        coordinator.scope.launch { coordinator.events.emit(event) }
    }
}

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

fun View.visibleOrInvisible(visible: Boolean) = setVisibleOrInvisible(visible)
