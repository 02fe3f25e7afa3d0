/*
 * Forwards each map the send-button flow emits to the view model's sentMessages.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class MessageCollector(private val viewModel: ConversationViewModel) : FlowCollector<Map<String, Any>> {
    override suspend fun emit(value: Map<String, Any>) {
        viewModel.sentMessages.post(value)
    }
}
