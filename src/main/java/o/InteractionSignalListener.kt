/*
 * Converts each signal payload into an Interaction and pushes it, along with its viewers'
 * participants, into the view model's sources. After a reconnect, it launches an interaction
 * refresh job in the view model's scope.
 */
package o

import app.AppWebSocket
import app.LiveStreamViewModel as VirtualSessionViewModel
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.launch

class InteractionSignalListener(
    private val indenter: VirtualSessionViewModel,
    streamId: String,
    emitter: String
) : AppWebSocket.SignalListener(streamId, emitter) {

    override fun onSignalReceived(data: Map<String, Any>) {
        super.onSignalReceived(data)
        try {
            val objectMapper = ObjectMapperFactory.objectMapper()
            val json = objectMapper.convertValue(data, InteractionTypeReference())
            indenter.interactionSource.update(json)
            // A missing viewers block or participant list still updates the source, but with an
            // empty list.
            indenter.participantsSource.update(json.viewers?.participants ?: emptyList())
        } catch (e: Exception) {
            // Conversion errors are logged here and not rethrown to the socket caller.
            VirtualSessionViewModel.logError(e)
        }
    }

    override fun onSignalReconnected() {
        super.onSignalReconnected()
        ViewModelScopes.read(indenter).launch {
            InteractionRefreshJob(5000L, indenter).run()
        }
    }
}
