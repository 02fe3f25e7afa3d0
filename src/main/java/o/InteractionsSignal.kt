/*
 * Converts each payload on a stream's interactions signal into an Interaction and hands it to the
 * observer's current view. On reconnect it asks the view to refresh with (true, 5000L).
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Interaction

class InteractionsSignal internal constructor(
    private val observer: LiveStreamObserver,
    name: String,
    path: String
) : SignalChannel.Signal(name, path) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        // When the observer has no view, for example after stop, the payload is dropped.
        observer.view?.refreshInteractions(interaction = observer.mapper.convertValue(signal, object : TypeReference<Interaction>() {}))
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        observer.view?.refreshInteractions(true, 5000L)
    }
}
