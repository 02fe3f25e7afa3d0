package o

/**
 * Told when the video call's picture-in-picture screen is to close (VideoCallAction hears the
 * VideoCall event of the picture-in-picture bus).
 */
interface PipActivityTracker {
    fun onVideoCall()
}
