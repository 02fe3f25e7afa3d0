/*
 * Presents an upstream flow as a flow of decoded maps by collecting it through
 * ResponseDecodingCollector with the supplied TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResponseDecodingFlow(private val flow: Flow<Any?>, private val reference: TypeReference<Map<String, Any?>>) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(ResponseDecodingCollector(collector, reference))
    }
}
