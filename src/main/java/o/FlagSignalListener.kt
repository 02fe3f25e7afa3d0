/*
 * Posts true to the view model's pollCleared value and then calls clearPoll on it each time this
 * stream's signal arrives.
 */
package o

import app.AppWebSocket
import app.LiveStreamViewModel as VirtualSessionViewModel
class FlagSignalListener(
        private val indenter: VirtualSessionViewModel,
        streamId: String,
        emitter: String
) : AppWebSocket.SignalListener(streamId, emitter) {

    override fun onSignalReceived(data: Map<String, Any>) {
        super.onSignalReceived(data)
        indenter.pollCleared.postValue(true)
        indenter.clearPoll()
    }
}
