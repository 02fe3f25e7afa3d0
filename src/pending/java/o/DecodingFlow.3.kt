/*
 * Turns a flow of JSON strings into a flow of conversation details. Each element is decoded on
 * collection through DecodingCollector using the given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.navdoc.MessageNavDoc

class DecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<MessageNavDoc.ConversationDetails>
) : Flow<MessageNavDoc.ConversationDetails> {

  override suspend fun collect(collector: FlowCollector<MessageNavDoc.ConversationDetails>) {
    flow.collect(DecodingCollector(collector, reference))
  }
}
