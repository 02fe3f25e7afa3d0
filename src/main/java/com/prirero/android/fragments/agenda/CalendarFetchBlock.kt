/*
 * Sends a GET to the endpoint with the supplied headers and cache flag only for its side effect;
 * the response is discarded.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import core.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class CalendarFetchBlock(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean
) {
    // Fires the request without emitting; failures are reported instead of thrown.
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo?>) {
        // Only Exception subclasses are caught, so an Error from the request still reaches the
        // caller.
        try {
            client.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
