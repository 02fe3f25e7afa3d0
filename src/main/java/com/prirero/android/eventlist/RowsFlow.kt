/*
 * Flow wrapper that collects the account-list source through a RowsCollector bound to the view
 * model, so each account list becomes an EventRowsState of invitation rows, or null.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.EventRowsState

internal class RowsFlow(private val source: Flow<List<DBAccount>>,
                        private val model: EventListViewModel) : Flow<EventRowsState?> {
    override suspend fun collect(collector: FlowCollector<EventRowsState?>) {
        source.collect(RowsCollector(
            collector, model))
    }

}
