/*
 * Wraps a downstream collector and parses each incoming JSON string into agenda rows with the
 * shared ApiClient mapper, forwarding the lists in arrival order.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

class LoadSlotsFromDsLoad4Collector(private val downstream: FlowCollector<List<BaseAgendaRowInfo>>, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws out of emit and ends the upstream collection.
        val converted: List<BaseAgendaRowInfo> = ApiClient.mapperHolder.mapper().readValue(value, typeRef)
        downstream.emit(converted)
    }
}
