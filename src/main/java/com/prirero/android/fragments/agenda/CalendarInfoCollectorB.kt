/*
 * Adapts a CalendarInfo collector to take JSON strings, parsing each with the shared Jackson
 * mapper before forwarding it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

class CalendarInfoCollectorB(
    private val collector: FlowCollector<CalendarInfo?>,
    private val typeRef: TypeReference<CalendarInfo>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A parse failure throws here and stops the collection that feeds this collector.
        val calendarInfo = ApiClient.mapper.readValue(value, typeRef)
        return collector.emit(calendarInfo)
    }

}
