/*
 * Performs a GET on the endpoint and emits the body converted to a CalendarInfo by the shared
 * Jackson mapper.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarFetchReadBlock(
    private val client: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<String, String>,
    private val cache: Boolean,
    private val typeRef: TypeReference<CalendarInfo>
) {
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo?>) {
        // Unlike CalendarFetchBlock, failures of the request or the conversion are not caught and
        // propagate to the caller.
        val body = client.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        collector.emit(ApiClient.mapper.convertValue(body, typeRef))
    }
}
