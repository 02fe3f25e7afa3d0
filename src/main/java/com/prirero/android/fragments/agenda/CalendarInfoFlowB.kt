/*
 * Presents a flow of JSON strings as a flow of CalendarInfo; each collect re-collects the source
 * through CalendarInfoCollectorB, which CalendarFallback relies on.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarInfoFlowB(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>
) : Flow<CalendarInfo?> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo?>) = source.collect(
        CalendarInfoCollectorB(collector, typeRef)
    )
}
