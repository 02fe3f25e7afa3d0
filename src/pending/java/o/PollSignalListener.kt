package o

class PollSignalListener(
    private val viewModel: VirtualSessionViewModel,
    channel: String,
    event: String
) : SignalClient.Listener(channel, event) {
    override fun onSignalReceived(signal: Map<String, Any?>) {
        super.onSignalReceived(signal)
        viewModel.onPollSignal(signal)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        // Signals may have been missed while disconnected, so scheduleReconnect is asked to catch
        // up.
        viewModel.scheduleReconnect(5000L)
    }
}
