/*
 * Adapts a flow of cached database rows into a flow of their response JSON strings, produced
 * lazily on collection.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderReloadLoad8(private val source: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SourceLoaderReloadLoad8Collector<Any?>(collector))
    }
}
