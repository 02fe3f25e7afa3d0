/*
 * Passes on the responseJson of each DBCachedResponse; a null value or a null responseJson emits
 * nothing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class StringEmitCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as DBCachedResponse?)?.responseJson?.let { collector.emit(it) }
    }
}
