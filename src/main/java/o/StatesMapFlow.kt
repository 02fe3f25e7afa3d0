/*
 * Each collect converts every upstream value to Map<String, *> through StatesMapCollector and the
 * given type reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatesMapFlow(
    private val upstream: Flow<Any>,
    private val reference: TypeReference<Map<String, *>>
) : Flow<Map<String, *>> {
    override suspend fun collect(collector: FlowCollector<Map<String, *>>) {
        upstream.collect(StatesMapCollector(collector, reference))
    }
}
