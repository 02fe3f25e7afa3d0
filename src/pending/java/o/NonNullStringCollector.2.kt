/*
 * Forwards the text of each holder to the wrapped collector. A null holder or null text is skipped
 * without emitting.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullStringCollector(private val collector: FlowCollector<String>): FlowCollector<ValueHolder?> {
    override suspend fun emit(value: ValueHolder?) {
        val text = value?.text ?: return

        collector.emit(text)
    }
}
