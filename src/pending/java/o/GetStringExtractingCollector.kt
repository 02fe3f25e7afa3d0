package o

import kotlinx.coroutines.flow.FlowCollector

class GetStringExtractingCollector(private val collector: FlowCollector<String>) :
    FlowCollector<SourceWrapper?> {
    /**
     * Null rows, and rows without a source, are skipped rather than emitted.
     */
    override suspend fun emit(value: SourceWrapper?) {
        value?.source?.also {
            collector.emit(it)
        }
    }
}
