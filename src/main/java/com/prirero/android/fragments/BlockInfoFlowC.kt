/*
 * Wraps a string flow so that collecting it yields parsed block lists, with BlockInfoCollectorC
 * doing the parsing.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockInfoFlowC(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    /**
     * Each call collects the wrapped flow afresh, and nothing is parsed until then.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(BlockInfoCollectorC(collector, reference))
    }
}
