/*
 * Makes a GET request to the endpoint with the given headers and cache flag. It converts the
 * response into agenda rows with the shared mapper and emits the list once.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient

class LoadSlotsFromDsLoad7(private val cntl: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>,) {
    suspend fun invoke(flowCollector: FlowCollector<List<BaseAgendaRowInfo>>) = flowCollector.run {
        // Request failures are not caught here, so they reach the caller and nothing is emitted.
        cntl.request("GET", endpoint, null, additionalHeaders, cache).let {
            ApiClient.mapperHolder.mapper().convertValue<List<BaseAgendaRowInfo>>(it, typeRef)
        }.let {
            emit(it)
        }
    }
}
