package o

import com.opentok.android.SubscriberKit

/**
 * Video state listener of the video call.
 * Updates the video visibility of the given subscriber's state on video enable/disable.
 */
class VideoStateListener(
    private val host: VideoCallManager
) : SubscriberKit.VideoListener {

    override fun onVideoDataReceived(subscriberKit: SubscriberKit?) {
    }

    override fun onVideoEnabled(
        subscriberKit: SubscriberKit,
        reason: String?
    ) {
        // Subscribers with no entry in subscriberStates are ignored.
        host.subscriberStates[subscriberKit]?.setVideoVisible(true)
    }

    override fun onVideoDisableWarning(subscriber: SubscriberKit?) {
    }

    override fun onVideoDisableWarningLifted(subscriber: SubscriberKit?) {
    }

    override fun onVideoDisabled(
        subscriberKit: SubscriberKit,
        reason: String?
    ) {
        // Mirrors onVideoEnabled. It hides the video only for subscribers that have a tracked
        // state.
        host.subscriberStates[subscriberKit]?.setVideoVisible(false)
    }
}
