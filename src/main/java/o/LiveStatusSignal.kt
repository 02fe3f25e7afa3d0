/*
 * Sets the view's delay from live-status signal events: 0 ms when an update arrives, and 5000 ms
 * after the signal reconnects.
 */
package o

class LiveStatusSignal internal constructor(
    private val observer: LiveStreamObserver,
    name: String,
    path: String
) : SignalChannel.Signal(name, path) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        observer.view?.setDelay(0L)
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        observer.view?.setDelay(5000L)
    }
}
