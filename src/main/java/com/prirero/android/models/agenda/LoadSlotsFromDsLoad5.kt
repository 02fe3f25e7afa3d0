package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import core.ApiClient
import core.ErrorReporter

// Network loading
class LoadSlotsFromDsLoad5(private val cntl: ApiClient, private val endpoint: String, private val additionalHeaders: Map<String, String>, private val cache: Boolean,) {
    suspend fun invoke(flowCollector: FlowCollector<List<BaseAgendaRowInfo>>) = flowCollector.run {
        // Any Exception from the request is reported and swallowed, so the caller sees no error
        // and gets no emitted rows.
        try {
            cntl.request("GET", endpoint, null, additionalHeaders, cache)
        } catch (e: Exception) {
            // Network call to fetch data has failed, report the error
            ErrorReporter.report(e)
            // Nothing is emitted on failure
        }
    }
}
