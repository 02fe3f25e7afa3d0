package o

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Plays media URIs through ExoPlayer and tells its [listeners] when the sound is muted or
 * unmuted and when loading starts or ends.
 */
class PlayerController(private val context: Context) {
    private var exoPlayer: ExoPlayer? = null

    val listeners: MutableList<PlayerListener> = mutableListOf()

    /** A stream shown without playback controls: the controls' view drops them once it renders. */
    var isControlsHidden = false

    /** Set by a screen that wants the player's callbacks on its own thread; null otherwise. */
    var handler: Handler? = null

    /** The player; a released one is replaced by a new one on next use. */
    val player: ExoPlayer
        get() = exoPlayer ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    listeners.toList().forEach { it.onLoadingChanged(isLoading) }
                }

                override fun onRenderedFirstFrame() {
                    listeners.toList().forEach { it.onRenderedFirstFrame() }
                }
            })
            exoPlayer = created
        }

    val isPlaying: Boolean
        get() = exoPlayer?.isPlaying ?: false

    fun load(uri: String) {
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
        exoPlayer?.release()
        exoPlayer = null
    }
}
