/*
 * Forwards only one key's entry from each emitted map to a wrapped collector, or an empty
 * ContentOptions when absent.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class KeyedContentCollector(
    private val collector: FlowCollector<ContentOptions>,
    private val key: String,
) : FlowCollector<Map<String, ContentOptions>> {

    override suspend fun emit(value: Map<String, ContentOptions>) {
        collector.emit(
            value[key] ?: ContentOptions(emptyMap()),
        )
    }
}
