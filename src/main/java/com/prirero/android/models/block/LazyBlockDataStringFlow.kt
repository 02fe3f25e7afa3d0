/*
 * Wraps an untyped flow into a flow of JSON strings. Each value is checked and unwrapped by
 * LazyBlockDataStringCollector.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LazyBlockDataStringFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            com.prirero.android.models.block.LazyBlockDataStringCollector(
                collector
            )
        )
    }
}
