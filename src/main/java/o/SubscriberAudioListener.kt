/*
 * Forwards subscriber audio on and off events to the matching entry in the manager's
 * subscriberStates map and ignores subscribers that have no entry. Disconnect and reconnect events
 * do nothing.
 */
package o

import com.opentok.android.SubscriberKit

class SubscriberAudioListener internal constructor(
    private val presenter: VideoCallManager,
) : SubscriberKit.StreamListener {
    override fun onAudioEnabled(sub: SubscriberKit) {
        super.onAudioEnabled(sub)
        presenter.subscriberStates[sub]?.setAudioEnabled(true)
    }

    override fun onAudioDisabled(sub: SubscriberKit) {
        super.onAudioDisabled(sub)
        presenter.subscriberStates[sub]?.setAudioEnabled(false)
    }

    override fun onDisconnected(sub: SubscriberKit) {}

    override fun onReconnected(sub: SubscriberKit) {}
}
