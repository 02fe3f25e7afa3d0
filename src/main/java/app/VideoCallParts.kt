package app

import android.view.View
import android.view.ViewGroup
import common.ServiceLocator
import o.LiveEvent
import o.VideoSessionViewModel
import o.defaultSource
import o.setVisibleOrGone
import o.setVisibleOrInvisible

/** The call's coordinator and its screen's view model under the names the tiles use. */
typealias VideoCallCoordinator = o.VideoCallManager
typealias CallSession = VideoSessionViewModel
typealias Speaker = VideoCallItem
typealias Strings = o.Translator

/** The speaker view's source of a participant's changes: microphone, video, audio level. */
interface SpeakerTracker {
    val isEmbedded: Boolean

    fun removeListener(listener: Listener)

    interface Listener {
        fun onNameChanged(hasMic: Boolean)
        fun onShortNameChanged(hasVideo: Boolean)
        fun onAlphaChanged(alpha: Float)
    }
}

object VideoCallCoordinatorHolder {
    @JvmStatic
    fun getCoordinator(): VideoCallCoordinator = ServiceLocator.defaultSource()
}

/** A participant's initials: the first letters of the first two words of the name. */
object NameFormatter {
    @JvmStatic
    fun format(name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
}

/** Moves a video view into a tile. */
object ViewPlacer {
    @JvmStatic
    fun place(view: View, parent: ViewGroup) {
        if (view.parent === parent) return
        (view.parent as? ViewGroup)?.removeView(view)
        parent.removeAllViews()
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

/** A tap on the speaker view: the screen shows or hides its controls. */
val CallSession.tracker get() = toggleControlsEvent

@Suppress("UNCHECKED_CAST")
fun LiveEvent<Void>.flush() = (this as LiveEvent<Void?>).setEvent(null)

/** The speaker view's parts shown or gone, and shown or invisible keeping their place. */
internal fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

internal fun setShown(view: View, shown: Boolean) = view.setVisibleOrInvisible(shown)
