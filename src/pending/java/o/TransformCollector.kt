package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the value of each command from [flow] to the collector, then marks that command as done.
 */
internal class TransformCollector(private val flow: Flow<EditCommand<*>>) {
    suspend fun transform(collector: FlowCollector<Any?>) {
        flow.collect {
            collector.emit(it.value)
            // Completed only after emit returns, so anyone awaiting done resumes once the
            // collector has handled the value.
            it.done.complete(Unit)
        }
    }
}
