package o

import kotlinx.coroutines.flow.FlowCollector

class BodyStringCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<ResultHolder?> {

    override suspend fun emit(value: ResultHolder?) {
        // Null holders or null values are skipped, never emitted downstream.
        value?.value?.let { collector.emit(it) }
    }
}
