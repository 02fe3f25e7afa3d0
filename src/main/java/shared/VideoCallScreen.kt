package shared

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import o.setVisibleOrGone
import o.setVisibleOrInvisible

/** The activity a video call stands in: it leaves the call, or goes on in picture-in-picture. */
interface VideoCallHost {
    fun leaveCall()

    fun startPictureInPicture()
}

/** The call's pages of tiles snap one at a time. */
class VideoPageSnapHelper : PagerSnapHelper()

/** The moderator's signals to this participant: the first commit's [o.SignalForwarder]. */
typealias SessionSignalListener = o.SignalForwarder

fun View.visibleOrGone(visible: Boolean) = setVisibleOrGone(visible)

fun View.visibleOrInvisible(visible: Boolean) = setVisibleOrInvisible(visible)
