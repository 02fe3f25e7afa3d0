/*
 * Flow wrapper that collects the row-info source through an OtherEventsCollector bound to the view
 * model, turning each row list into an EventRowsState without the active event.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.EventRowsState

internal class OtherEventsFlow(private val source: Flow<List<EventRowInfo>>,
                               private val model: EventListViewModel) : Flow<EventRowsState?> {
    override suspend fun collect(collector: FlowCollector<EventRowsState?>) {
        source.collect(OtherEventsCollector(
            collector, model))
    }

}
