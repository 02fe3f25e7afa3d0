/*
 * Connects one socket channel and event to the view model: each poll signal goes to
 * handlePollExecution, and a reconnect calls fetchInitialState with 5000L.
 */
package o

import app.AppWebSocket
import app.LiveStreamViewModel as VirtualSessionViewModel
class PollSignalListener(
    private val viewModel: VirtualSessionViewModel,
    channel: String,
    event: String
) : AppWebSocket.SignalListener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any>) {
        // The base handling runs first.
        super.onSignalReceived(signal)
        viewModel.handlePollExecution(signal)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        viewModel.fetchInitialState(5000L)
    }
}
