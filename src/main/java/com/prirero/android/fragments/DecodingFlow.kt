/*
 * Turns a flow of JSON strings into a flow of BlockInfo lists by parsing each string as it is
 * collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) : Flow<List<BlockInfo<*, *>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Parse errors from Jackson are not caught here and end the collection.
        flow.collect(DecodingCollector(collector, reference))
    }
}
