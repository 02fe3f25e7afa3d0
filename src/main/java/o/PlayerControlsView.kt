/*
 * Wraps an ExoPlayer PlayerView in a constraint container and wires its built-in control widgets
 * to a PlayerController and a ControlsListener. Child widgets are looked up by id inside the
 * inflated player layout and may be absent, so every use is null-safe. setController moves both
 * the player listener and this view's ControllerListener registration from the old controller to
 * the new one. Controller callbacks then drive the mute, buffering and control-visibility state,
 * while fullscreen and subtitle clicks are forwarded to the listener.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.prirero.watkins.R

open class PlayerControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ContainerLayout(context, attrs, defStyle), ControllerListener {

    @JvmField
    var controller: PlayerController? = null
    private var listener: ControlsListener? = null
    /**
     * Created once and reused, so the same instance can be removed from the old player and added
     * to the new one in setController.
     */
    private val playerListener: Player.Listener = ControlsPlayerListener(this)

    private val playerView: PlayerView

    private val controlsContainer: ContainerLayout?
    private val playButton: ImageButton?
    private val pauseButton: ImageButton?
    private val positionText: TextView?
    private val durationText: TextView?
    private val progressView: View?
    private val bufferingView: View?
    @JvmField
    val fullscreenButton: ImageButton?
    @JvmField
    val subtitlesButton: ImageButton?
    private val muteButton: ImageButton?
    private val subtitleView: SubtitleView?

    init {
        playerView = PlayerView(context, attrs, defStyle)
        // Fills the width and is pinned to the parent's top and start, so the video sizes its own
        // height.
        addView(playerView, ContainerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = 0
            topToTop = 0
        })
        playerView.setControllerVisibilityListener { visibility ->
            listener?.onControllerVisibilityChanged(visibility == View.VISIBLE)
        }
        // Playback controls are searched inside controls_container, so all six are null if that
        // container is missing from the layout.
        controlsContainer = playerView.findViewById(R.id.controls_container)
        playButton = controlsContainer?.findViewById(R.id.exo_play)
        pauseButton = controlsContainer?.findViewById(R.id.exo_pause)
        positionText = controlsContainer?.findViewById(R.id.exo_position)
        durationText = controlsContainer?.findViewById(R.id.exo_duration)
        progressView = controlsContainer?.findViewById(R.id.exo_progress)
        bufferingView = controlsContainer?.findViewById(R.id.exo_buffering)
        fullscreenButton = playerView.findViewById(R.id.controls_fullscreen_button)
        subtitlesButton = playerView.findViewById(R.id.controls_subtitles_button)
        muteButton = playerView.findViewById(R.id.exo_mute)
        subtitleView = playerView.findViewById(R.id.exo_subtitles)

        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)

        fullscreenButton?.setOnClickListener { listener?.onFullscreenClicked() }
        subtitlesButton?.setOnClickListener { listener?.onSubtitlesClicked() }
        // The button's selected state mirrors the muted flag, so a click requests the opposite of
        // the current state; the visual change comes back through onMutedStateChanged.
        muteButton?.setOnClickListener { controller?.setMuted(!it.isSelected) }

        // Makes the whole view take clicks and focus, including in touch mode.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setListener(listener: ControlsListener?) {
        this.listener = listener
    }

    fun setController(value: PlayerController?) {
        // Detaches from the previous player and controller before reassigning, otherwise the old
        // ones would keep calling into this view; passing null just detaches.
        playerView.player?.removeListener(playerListener)
        controller?.listeners?.remove(this)

        controller = value
        playerView.player = value?.player
        playerView.player?.addListener(playerListener)

        controller?.run {
            listeners.add(this@PlayerControlsView)
            // Syncs the mute button with the new player, treating zero volume as muted.
            muteButton?.isSelected = player.volume == 0f
        }
    }

    fun setShowControls(value: Boolean) {
        playerView.useController = value
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Forwarded explicitly so the inner PlayerView always matches this container's visibility.
        playerView.visibility = visibility
    }

    override fun onRenderedFirstFrame() {
        // When the controller asks for hidden controls, the play, pause, position, progress,
        // duration and buffering views are removed from the layout outright rather than hidden.
        // They are not re-added later, so the removal lasts for this view instance.
        if (controller?.isControlsHidden == true) {
            controlsContainer?.removeView(playButton)
            controlsContainer?.removeView(pauseButton)
            controlsContainer?.removeView(positionText)
            controlsContainer?.removeView(progressView)
            controlsContainer?.removeView(durationText)
            controlsContainer?.removeView(bufferingView)
        }
    }

    override fun onMutedStateChanged(muted: Boolean) {
        muteButton?.isSelected = muted
    }

    fun setShowSubtitles(show: Boolean) {
        subtitleView?.visibility = if (show) View.VISIBLE else View.GONE
        // Keeps the caption icon in step with whether subtitles are displayed.
        subtitlesButton?.setImageResource(if (show) R.drawable.ic_caption_on else R.drawable.ic_caption_off)
    }

    override fun onLoadingChanged(loading: Boolean) {
        // Shows the buffering view only while loading; GONE removes it from layout as well.
        bufferingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Metadata, subtitle track and statistics callbacks are accepted from the controller but do
     * nothing in this view.
     */
    override fun onMetaData(data: Map<String, Any>?) {
    }

    override fun onSubtitlesTracksInfoChanged(subtitlesTracks: List<SubtitleTrackInfo>?) {
    }

    override fun sendStatistics(category: String, action: String, label: String, value: String,
                                filename: String, platformTags: String, position: Int, displayPosition: Int,
                                duration: Long, livestreamId: String) {
    }
}
