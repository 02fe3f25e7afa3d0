/*
 * Decodes each upstream value, cast to a JSON string, into a list of maps with the shared
 * repository mapper and hands it downstream; decoding errors reach the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as String
        val list =
            DataRepository
                .mapper()
                .readValue(json, reference)
        collector.emit(list)
    }
}
