/*
 * Narrows a flow of maps to one key's ContentOptions by wrapping each collector in
 * KeyedContentCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KeyedContentFlow(
    private val source: Flow<Map<String, ContentOptions>>,
    private val key: String,
) : Flow<ContentOptions> {

    override suspend fun collect(collector: FlowCollector<ContentOptions>) {
        source.collect(KeyedContentCollector(collector, key))
    }
}
