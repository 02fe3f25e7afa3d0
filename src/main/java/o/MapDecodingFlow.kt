/*
 * Turns a flow of JSON strings into a flow of maps; each collect call collects the source and
 * decodes every string it emits.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapDecodingFlow(
        private val source: Flow<String>,
        private val typeReference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        source.collect(MapDecodingCollector(collector, typeReference))
    }
}
