/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists by decoding each one through
 * DecodingCollectorText.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlowText(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Nothing is read from the upstream flow until this collect is called.
        flow.collect(DecodingCollectorText(collector, reference))
    }
}
