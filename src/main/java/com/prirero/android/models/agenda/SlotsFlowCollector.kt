package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each raw slot document of the data source on to the downstream collector.
 */
class SlotsFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(value)
    }
}
