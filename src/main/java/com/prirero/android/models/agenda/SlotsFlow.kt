package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Hands every raw string of the upstream flow to a SlotsFlowCollector
class SlotsFlow(private val flow: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collection wraps the downstream collector in a new SlotsFlowCollector.
        flow.collect(SlotsFlowCollector(collector))
    }
}
