/*
 * Reads the stored query result for the endpoint, keyed by the request body hash and a
 * session-dependent id. It takes the first non-null value, parses it as agenda rows on the IO
 * context, and emits that list, or null if the query flow ends without a value.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference

import core.ApiClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Loading data from the datasource
 */
class LoadSlotsFromDsLoad14(
    private val cntl: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
) {
    /**
     * The throwable is ignored, and the method emits at most once.
     */
    suspend fun invoke(flowCollector: FlowCollector<List<BaseAgendaRowInfo>?>, @Suppress("UNUSED_PARAMETER") e: Throwable) {
        // The anonymous subclass keeps the full generic list type available to Jackson at runtime.
        val typeRef = object : TypeReference<List<BaseAgendaRowInfo>>() {}
        // The hash of the request body identifies the stored query result
        cntl.dataSources().queries().query(endpoint, bodyWithRequiredParams.hashCode(), if (cntl.hasSession()) cntl.session().appEIDPID else "")
            .distinctUntilChanged()
            .mapNotNull { it?.value() }
            .map { ApiClient.mapperHolder.mapper().readValue(it, typeRef) }
            .flowOn(cntl.ioContext())
            .firstOrNull()
            .let {
                // firstOrNull stops collecting after the first parsed value, so later updates to
                // the stored query never reach this collector.
                flowCollector.emit(it)
            }
    }
}
