/*
 * Clears the displayed poll through the observer whenever an event arrives on the poll-closed
 * path.
 */
package o

class PollClosedSignal internal constructor(
    private val observer: LiveStreamObserver,
    name: String,
    path: String
) : SignalChannel.Signal(name, path) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        observer.clearPoll()
    }
}
