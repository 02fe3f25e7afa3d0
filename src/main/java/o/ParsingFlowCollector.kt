/*
 * Parses each incoming JSON string into a list of maps and passes it downstream.
 */
package o

import common.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingFlowCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val typeRef: TypeReference<List<Map<String, Any?>>>
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-string values fail the cast, and parse exceptions propagate out of collect.
        val parsedRes = ApiClient.objectMapper().readValue(value as String, typeRef)
        collector.emit(parsedRes)
    }
}
