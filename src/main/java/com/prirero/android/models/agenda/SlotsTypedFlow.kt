/*
 * Turns a string flow into a flow of agenda row lists; each collect wraps the downstream collector
 * in a decoding SlotsEmitter using typeRef.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SlotsTypedFlow(private val flow: Flow<String>, private val typeRef: TypeReference<*>) : Flow<List<BaseAgendaRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BaseAgendaRowInfo>>) {
        flow.collect(SlotsEmitter<List<BaseAgendaRowInfo>>(collector, typeRef))
    }
}
