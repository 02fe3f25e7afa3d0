/*
 * A cold flow that turns each JSON string from upstream into a list of agenda rows by collecting
 * through LoadSlotsFromDsLoad4Collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadSlotsFromDsLoad4(private val upstream: Flow<String>, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>) : Flow<List<BaseAgendaRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        // Every collect call collects upstream again, so upstream work repeats for each collector.
        upstream.collect(LoadSlotsFromDsLoad4Collector(collector, typeRef))
    }
}
