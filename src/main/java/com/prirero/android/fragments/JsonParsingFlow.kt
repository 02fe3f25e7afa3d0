/*
 * Adapts an untyped string flow into a flow of parsed values: each collection wraps the caller's
 * collector in a JsonParsingCollector bound to the reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonParsingFlow(private val flow: Flow<*>, private val reference: TypeReference<*>) : Flow<List<Map<String, *>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, *>>>) {
        @Suppress("UNCHECKED_CAST")
        flow.collect(JsonParsingCollector(
            collector as FlowCollector<Any?>,
            reference
        ))
    }

}
