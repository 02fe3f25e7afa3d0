package o

import com.google.android.exoplayer2.Player

/** What the player's controls tell their screen: shown or hidden, full screen and subtitles tapped. */
interface ControlsListener {
    fun onControllerVisibilityChanged(visible: Boolean)

    fun onFullscreenClicked()

    fun onSubtitlesClicked()
}

/** The controls' view is one of the player controller's listeners. */
typealias ControllerListener = PlayerListener

/** Keeps the controls' mute button in step with the player's volume. */
class ControlsPlayerListener(private val view: PlayerControlsView) : Player.Listener {
    override fun onVolumeChanged(volume: Float) {
        view.onMutedStateChanged(volume == 0f)
    }
}
