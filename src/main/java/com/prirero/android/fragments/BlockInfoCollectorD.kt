/*
 * Turns a flow of JSON strings into block lists. Each string is parsed with the shared object
 * mapper against the given type reference, and the result is passed on.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class BlockInfoCollectorD(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val reference: TypeReference<List<BlockInfo<*, *>>>
): FlowCollector<String> {
    /**
     * A malformed string makes readValue throw, and the exception goes to whoever collects the
     * flow.
     */
    override suspend fun emit(value: String) {
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}
