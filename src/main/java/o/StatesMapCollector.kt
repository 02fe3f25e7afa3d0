/*
 * Converts each upstream value to a string-keyed map with the shared Jackson mapper before passing
 * it on. A failed conversion throws from emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class StatesMapCollector<T>(
    private val collector: FlowCollector<Map<String, *>>,
    private val reference: TypeReference<Map<String, *>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(AppRepository.mapper.convertValue(value, reference))
    }
}
