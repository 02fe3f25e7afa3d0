/*
 * Cold flow turning each JSON string of the wrapped flow into a parsed list of maps; every collect
 * collects the source again.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedListFlow(private val flow: Flow<String>, private val typeRef: TypeReference<List<Map<String, Any?>>>) :
    Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect(ParsingFlowCollector(collector, typeRef))
    }
}
