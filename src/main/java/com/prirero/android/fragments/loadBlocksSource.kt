/*
 * Converts an already loaded source object into a block list with the shared mapper, without any
 * request, and emits it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun loadBlocksSource(
    it: FlowCollector<List<BlockInfo<*, *>>>,
    data: SourceLoader,
    reference: TypeReference<List<BlockInfo<*, *>>>
) {
    // If the source does not fit the type reference, convertValue throws IllegalArgumentException,
    // which propagates to the caller.
    it.emit(ObjectMapperFactory.getObjectMapper().convertValue(data.dataSource.source, reference))
}
