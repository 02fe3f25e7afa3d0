/*
 * Decodes each JSON string it receives into a map and passes that map to the wrapped collector,
 * one emit per string.
 */
package o

import common.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapDecodingCollector(
        private val collector: FlowCollector<Map<String, Any?>>,
        private val typeReference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, typeReference)
        collector.emit(decoded)
    }
}
