/*
 * Recovers a calendar from the local cache: the DAO rows for the endpoint are deduplicated,
 * reduced to their JSON by TextFlow and parsed by CalendarInfoFlowB on the client's dispatcher.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import core.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class CalendarFallback(
    private val client: ApiClient,
    private val endpoint: String
) {
    // On failure, emits the first calendar stored locally for the endpoint.
    suspend operator fun invoke(collector: FlowCollector<CalendarInfo?>, e: Throwable) {
        val eventId = client.event.let { if (it != null) it.appEIDPID else "" }
        // firstOrNull stops collecting after one parsed calendar, and emits null if the source
        // completes without any.
        collector.emit(
            CalendarInfoFlowB(
                TextFlow(
                    client.database.eventDao().observe(endpoint, 0, eventId)
                        .distinctUntilChanged()
                ), CalendarInfoTypeRefD()
            )
                .flowOn(client.dispatcher)
                .firstOrNull()
        )
    }
}
