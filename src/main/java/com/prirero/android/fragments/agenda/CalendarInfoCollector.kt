/*
 * Adapts a CalendarInfo collector to take JSON strings, parsing each with the shared Jackson
 * mapper and forwarding it in order.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarInfoCollector(
    private val collector: FlowCollector<CalendarInfo?>,
    private val typeRef: TypeReference<CalendarInfo>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed JSON makes readValue throw, which ends the upstream collection.
        val calendarInfo = ApiClient.mapper.readValue(value, typeRef)
        return collector.emit(calendarInfo)
    }

}
