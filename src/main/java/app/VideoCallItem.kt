/*
 * Models one video-call tile that wraps either a remote OpenTok Subscriber or, when none is given,
 * the coordinator's local Publisher. Audio, video and view lookups try the subscriber first and
 * then fall back to the publisher. getDisplayName picks the tile's key for the screen-share,
 * remote and local cases.
 */
package app

import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber

/**
 * As a data class, its equality also compares coordinator and publisher, whose defaults are read
 * from the holder once at construction.
 */
data class VideoCallItem(
    val userId: String,
    val userName: String,
    val subscriber: Subscriber? = null,
    val coordinator: VideoCallCoordinator = VideoCallCoordinatorHolder.getCoordinator(),
    private val publisher: Publisher? = coordinator.localPublisher.value,
    private val fakeId: Int = 0
) {

    /**
     * All three helpers attach without media overlay ordering.
     */
    companion object {
        private val SCREEN_SHARE = "VideoCallCoordinator.SCREEN_SHARE"

        @JvmStatic
        fun attachViewTo(item: VideoCallItem, parent: ViewGroup) {
            item.attachView(parent, false)
        }

        @JvmStatic
        fun attachVideo(item: VideoCallItem, parent: ViewGroup) = attachViewTo(item, parent)

        @JvmStatic
        fun bindVideo(item: VideoCallItem, parent: ViewGroup) = attachViewTo(item, parent)
    }

    /** A remote participant's tile (the tiles call it isSelf). */
    val isRemote get() = hasSubscriber
    val isSelf get() = hasSubscriber

    /** The local participant's repeat on a later page of tiles. */
    fun isPlaceholder() = subscriber == null && fakeId != 0

    @get:JvmName("participantName")
    val displayName get() = userName
    val shortName get() = customLabel
    val initials get() = customLabel
    val id get() = subscriber
    val streamId get() = subscriber
    val key get() = getDisplayName()
    val state get() = coordinator
    val videoSource get() = coordinator

    /**
     * The list changes whenever the name, microphone or camera state changes, so a tile with a
     * toggled mic gets a different key.
     */
    fun contentKey() = listOf(userName, hasAudio(), hasVideo())
    fun isMicOn() = hasAudio()
    fun isMicEnabled() = hasAudio()

    /** Heard last among the call's participants. */
    fun isActive() = subscriber != null && coordinator.ids.firstOrNull() == subscriber

    fun showIn(parent: ViewGroup, zOrderOverlay: Boolean = false) = attachView(parent, zOrderOverlay)

    /**
     * Evaluated once at construction; this is safe because subscriber is a val.
     */
    val hasSubscriber = subscriber != null

    /**
     * Formatted once from userName; shortName and initials both return this same value.
     */
    val customLabel: String = NameFormatter.format(userName)

    val isScreenShare: Boolean
        get() = subscriber?.stream?.streamVideoType == Stream.StreamVideoType.StreamVideoTypeScreen

    /**
     * For example, a local tile with fakeId 2 gives "2", and the main local tile with the default
     * fakeId gives "0".
     */
    fun getDisplayName(): String {
        return when {
            isScreenShare -> SCREEN_SHARE
            hasSubscriber -> userId
            else -> fakeId.toString()
        }
    }

    /**
     * Falls back to publishAudio whenever the subscriber or its stream is null, and gives false
     * when neither object exists.
     */
    fun hasAudio() = subscriber?.stream?.hasAudio() ?: publisher?.publishAudio ?: false
    fun hasVideo() = subscriber?.stream?.hasVideo() ?: publisher?.publishVideo ?: false

    /**
     * Does nothing when there is no view. Any exception from the placement is logged and not
     * rethrown.
     */
    fun attachView(parent: ViewGroup, zOrderOverlay: Boolean) {
        try {
            val view: View? = subscriber?.view ?: publisher?.view
            view?.let { v ->
                // Reset the overlay ordering while the view is moved, then apply the requested one.
                (v as? GLSurfaceView)?.setZOrderMediaOverlay(false)
                ViewPlacer.place(v, parent)
                (v as? GLSurfaceView)?.setZOrderMediaOverlay(zOrderOverlay)
            }
        } catch (e: Exception) {
            AppLog.log(e)
        }
    }
}
