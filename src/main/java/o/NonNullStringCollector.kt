/*
 * Forwards each cached row's response JSON downstream, dropping null rows and null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullStringCollector<T>(private val collector: FlowCollector<String>

) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as DBCachedResponse?)?.responseJson?.let {
            collector.emit(it)
        }
    }
}
