/*
 * Fetches the endpoint's strings, drops consecutive duplicates, decodes them into agenda rows on
 * the loader's dispatcher and emits just the first list to the collector.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import datastore.DsLoader

// Emits the first slot list decoded from the endpoint's documents
class SlotsLoadLambda(
    private val loader: DsLoader,
    private val endpoint: String
) : suspend (FlowCollector<List<BaseAgendaRowInfo>?>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<BaseAgendaRowInfo>?>,
        e: Throwable
    ) {
        // Without a login the fetch is made with an empty session value.
        val session = if (loader.isLoggedIn()) loader.session().appEIDPID else ""
        // firstOrNull yields null when the fetch completes without any item.
        return collector.emit(
            loader.api().client().fetch("$endpoint", 0, session)
                .distinctUntilChanged()
                .let { SlotsTypedFlow(it.let { SlotsFlow(it) }, SlotsTypeRef()) }
                .flowOn(loader.dispatcher())
                .firstOrNull()
        )
    }
}
