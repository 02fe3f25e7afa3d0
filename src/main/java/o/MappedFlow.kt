/*
 * Turns a flow of JSON strings into conversation details. Collection subscribes to the source
 * through a decoding collector, so Jackson errors surface in the caller's collect.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
): Flow<MessageNavDoc.ConversationDetails> {
    override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
        source.collect(JsonDecodingCollector(collector, this.reference))
    }
}
