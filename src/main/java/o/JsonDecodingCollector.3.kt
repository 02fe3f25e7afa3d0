/*
 * Decodes each collected JSON string into T with the shared Jackson mapper and the type reference,
 * then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = HttpRequester.mapper().readValue(value, this.reference)
        collector.emit(decoded)
    }
}
