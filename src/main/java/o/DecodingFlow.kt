/*
 * Presents an upstream flow as a Flow<T> by sending every collected value through
 * DecodingCollector with the given TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow<T>(private val flow: Flow<Any?>, private val reference: TypeReference<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(DecodingCollector(collector, reference))
    }
}
