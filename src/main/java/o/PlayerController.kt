package o

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

/**
 * Plays media URIs through ExoPlayer and tells its [listeners] when the sound is muted or
 * unmuted and when loading starts or ends.
 */
class PlayerController(private val context: Context) {
    private var playerInstance: ExoPlayer? = null

    val listeners: MutableList<PlayerListener> = mutableListOf()

    /** A stream shown without playback controls: the controls' view drops them once it renders. */
    var isControlsHidden = false

    /** Set while a screen holds the player for itself, so auto play (`AutoPlayVisibilityHelper`) leaves it. */
    var isSuppressed = false

    /** Set by a screen that wants the player's callbacks on its own thread; null otherwise. */
    var handler: Handler? = null

    /** The player; a released one is replaced by a new one on next use. */
    val player: ExoPlayer
        get() = playerInstance ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    listeners.toList().forEach { it.onLoadingChanged(isLoading) }
                }

                override fun onRenderedFirstFrame() {
                    hasPlayed = true
                    listeners.toList().forEach { it.onRenderedFirstFrame() }
                }
            })
            playerInstance = created
        }

    val isPlaying: Boolean
        get() = playerInstance?.isPlaying ?: false

    /** The player, as the livestream sheet names it. */
    val exoPlayer: ExoPlayer get() = player

    /** The URI being played; null once the stream has been reset. */
    var currentItem: String? = null

    /** Whether the current stream showed a frame. */
    var hasPlayed: Boolean = false
        private set

    fun setPlaying(playing: Boolean) = setPlayWhenReady(playing)

    /**
     * Shows the subtitles of [track]: the text track of its id (else of its language) is set as the text override,
     * which the captions sheet's off row clears.
     */
    fun selectCaptionTrack(track: SubtitleTrackInfo) {
        val texts = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
            .flatMap { group -> (0 until group.length).map { group to it } }
        val (group, index) = texts.firstOrNull { (group, i) -> group.getTrackFormat(i).id == track.id }
            ?: texts.firstOrNull { (group, i) -> group.getTrackFormat(i).language == track.language } ?: return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, index)).build()
    }

    /** The captions sheet's name: shows the subtitles of the picked row's language. */
    fun selectTrack(item: SheetItem) = selectCaptionTrack(SubtitleTrackInfo(item.id, item.title, item.subtitle, item.selected))

    /** Stops and forgets what was played. */
    fun reset() {
        playerInstance?.stop()
        playerInstance?.clearMediaItems()
        hasPlayed = false
    }

    fun load(uri: String) {
        currentItem = uri
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.playWhenReady = true
    }

    /** The feed's and the attachment block's names: a source to play, played once ready. */
    fun prepare(uri: String) {
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    fun setSource(uri: String) = prepare(uri)

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun play() = player.play()

    fun pause() = player.pause()

    fun setMuted(muted: Boolean) {
        player.volume = if (muted) 0f else 1f
        listeners.toList().forEach { it.onMutedStateChanged(muted) }
    }

    fun release() {
        playerInstance?.release()
        playerInstance = null
    }
}
