package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.RemoteDataSource

/**
 * Decodes each collected JSON string with [typeRef] and emits the result to [collector].
 */
class BlockDecodingCollector(private val collector: FlowCollector<List<BlockInfo<*, *>>>,
                             private val typeRef: TypeReference<List<BlockInfo<*, *>>>) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Runs on the collecting coroutine; a Jackson parse failure propagates out of emit and
        // ends collection.
        val decodedValue = RemoteDataSource.mapper().readValue(value, typeRef)
        collector.emit(decodedValue)
    }
}
