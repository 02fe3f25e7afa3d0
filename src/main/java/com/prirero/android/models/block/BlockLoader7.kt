/*
 * Fetches block lists over the network and emits them decoded.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.RemoteDataSource

private suspend fun FlowCollector<List<BlockInfo<*, *>>>.emitBlocksFromRemote(cntl: RemoteDataSource, endpoint: String, additionalHeaders: Map<String, String>, cache: Boolean, typeRef: TypeReference<List<BlockInfo<*, *>>>) {
    val string = cntl.request("GET", endpoint, headers = additionalHeaders, cache = cache)
    // Decoding with the passed typeRef keeps the generic BlockInfo element type, which a plain
    // class argument would erase.
    val decodedValue = RemoteDataSource.mapper().readValue<List<BlockInfo<*, *>>>(string, typeRef)
    emit(decodedValue)
}
