/*
 * Turns a flow of cached responses into their JSON strings by collecting the source through
 * TextCollector.
 */
package com.prirero.android.fragments.agenda

import o.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TextFlow(private val source: Flow<DBCachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(TextCollector(collector))
}
