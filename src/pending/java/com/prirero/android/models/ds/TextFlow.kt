package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.TextValue

class TextFlow(private val upstream: Flow<TextValue?>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            // Null items and null text() results are skipped, not emitted.
            it?.text()?.let { collector.emit(it) }
        }
    }
}
