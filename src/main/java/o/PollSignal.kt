package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Poll

/**
 * A poll executed in the stream: its execution (the signal's "pollExecution") starts the poll in
 * the observer. A payload without one is ignored.
 */
class PollSignal internal constructor(
    private val observer: LiveStreamObserver,
    private val streamId: String,
    name: String,
    path: String
) : SignalChannel.Signal(name, path) {

    override fun onSignalReceived(signal: Map<String, Any>) {
        super.onSignalReceived(signal)
        observer.mapper.convertValue(signal, object : TypeReference<Poll>() {}).pollExecution?.let {
            observer.onPollStarted(streamId, it)
        }
    }
}
