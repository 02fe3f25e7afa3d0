/*
 * Parses each upstream value with the shared Jackson mapper into type T and emits the result
 * downstream.
 */
package o

import common.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value throws ClassCastException at this cast.
        val json = value as String
        val result = ApiClient.objectMapper().readValue(json, reference)
        collector.emit(result)
    }
}
