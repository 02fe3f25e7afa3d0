/*
 * Wraps a flow of JSON strings so that each value is parsed into typeRef's type before the
 * downstream collector receives it, lazily on each collect.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceLoaderReloadLoad4(private val source: Flow<Any?>, private val typeRef: TypeReference<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SourceLoaderReloadLoad4Collector<Any?>(collector, typeRef))
    }
}
