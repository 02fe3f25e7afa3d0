/*
 * Flow wrapper that collects the source event-list flow through an EventInfoCollector each time it
 * is collected, so downstream collectors receive row-info lists instead of event lists.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventInfoFlow(private val source: Flow<List<PrireRoEvent?>>) : Flow<List<EventRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        source.collect(EventInfoCollector(
            collector))
    }

}
