/*
 * Exposes a flow of cached responses as a flow of their JSON strings through
 * SourceStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceStringFlow(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SourceStringCollector(collector))
    }
}
