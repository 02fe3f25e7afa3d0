/*
 * Wraps a string flow so each collector receives the strings parsed into string-keyed maps by
 * JsonDecodingCollector; upstream is collected anew for every collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
        private val flow: Flow<String>,
        private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {

    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}
