/*
 * Turns a flow of JSON strings into a flow of decoded block lists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<String>.decodeBlocks(typeRef: TypeReference<List<BlockInfo<*, *>>>) = object : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Decoding is lazy: each upstream string is parsed only as it is collected.
        this@decodeBlocks.collect(BlockDecodingCollector(collector, typeRef))
    }
}
