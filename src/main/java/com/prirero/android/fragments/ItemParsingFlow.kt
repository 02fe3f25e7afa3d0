/*
 * Wraps an untyped flow so that collecting it runs each item through ItemParsingCollector and
 * delivers the parsed results to the caller's collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemParsingFlow(private val flow: Flow<*>, private val reference: TypeReference<*>) :
    Flow<List<Map<String, *>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, *>>>) {
        // Unchecked cast, so emitted values have whatever type the reference yields.
        @Suppress("UNCHECKED_CAST")
        flow.collect(
            ItemParsingCollector(
                collector as FlowCollector<Any?>,
                reference
            )
        )
    }

}
