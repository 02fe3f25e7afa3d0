/*
 * Collector that removes, from each row list, any row whose event matches the appEIDPID returned
 * by a ClearAllLambda transaction, then emits the rest as a state with no categories.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ClearAllLambda
import o.EventRowsState
import o.withTransaction

/**
 * Filter out the event that's active
 */
internal class OtherEventsCollector(private val collector: FlowCollector<EventRowsState?>,
                                    private val model: EventListViewModel) : FlowCollector<List<EventRowInfo>> {
    override suspend fun emit(value: List<EventRowInfo>) {
        val active = model.store.db.withTransaction(ClearAllLambda(
            model.store))?.appEIDPID
        // Empty input emits null; the combiner still returns a state if the invitation side is
        // non-null.
        val result = if (value.isEmpty()) {
            null
        } else {
            // When the transaction returns null, active is null and no row is filtered, since
            // every compared key is non-null.
            val otherRows = value.filter { (it.event?.appEIDPID ?: "") != active }
            EventRowsState(otherRows, emptyList())
        }
        collector.emit(result)
    }

}
