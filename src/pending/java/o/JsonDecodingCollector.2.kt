/*
 * Parses each incoming JSON string with the shared mapper into T and passes it downstream; a
 * malformed string throws and ends collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
        private val collector: FlowCollector<T>,
        private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(RequestClient.mapper().readValue(value, reference))
    }
}
