/*
 * Builds a paged stream of agenda rows from a provider and a first-page map. The factory passes
 * both values into the view model, which reads the page size from that map. That size configures a
 * Pager whose paging source is built from the same two values, and the resulting flow is cached in
 * the view model's scope.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.BaseAgendaRowInfo
import androidx.paging.Pager
import kotlinx.coroutines.flow.Flow
import o.PagingDataHolder
import o.PagingFlowCache
import o.TextRangeHolder
import o.ViewModelBase
import o.ViewModelCreation
import o.ViewModelScopes

class AgendaDayViewModel(
    val agendaProvider: AgendaProvider,
    val firstPage: Map<String, Any?>
) : ViewModelBase() {

    class Factory(
        private val agendaProvider: AgendaProvider,
        private val firstPage: Map<String, Any?>
    ) : ViewModelCreation.Factory {
        /**
         * The cast is unchecked, so an AgendaDayViewModel is returned whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModelBase> create(modelClass: Class<T>): T =
            AgendaDayViewModel(
                agendaProvider,
                firstPage
            ) as T
    }

    // Page size comes from the "limit" entry of the first page, 50 when absent or not an Int
    val pageSize = firstPage["limit"].let { if (it is Int) it else 50 }

    /**
     * With the default size of 50, the holder receives 50, 12 (integer division), false and 50.
     */
    val flow: Flow<PagingDataHolder<BaseAgendaRowInfo>> =
        PagingFlowCache.cache(
            Pager(
                TextRangeHolder(
                    pageSize,
                    pageSize / 4,
                    false,
                    pageSize
                ),
                pagingSourceFactory = {
                    SessionsPagingSource(agendaProvider, firstPage)
                }
            ).flow,
            ViewModelScopes.scopeOf(this)
        )
}
