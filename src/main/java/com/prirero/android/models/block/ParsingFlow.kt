/*
 * Presents a flow of JSON strings as a flow of T; each collect re-collects upstream, parsing every
 * item via ParsingCollector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParsingFlow<T>(
    private val upstream: Flow<Any?>,
    private val typeRef: TypeReference<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ParsingCollector(collector, typeRef))
    }
}
