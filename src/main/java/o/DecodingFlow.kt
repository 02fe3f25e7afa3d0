package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decoding runs lazily, once per collection, for each upstream value in order.
 */
class DecodingFlow(private val flow: Flow<Any?>, private val reference: TypeReference<Map<String, Any?>>) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(DecodingCollector(collector, reference))
    }
}
