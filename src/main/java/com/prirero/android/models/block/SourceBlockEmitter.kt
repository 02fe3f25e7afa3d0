/*
 * Converts an in-memory data source into a block list and emits it.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<List<BlockInfo<*, *>>>.emitSourceBlocks(loader: SourceLoader, typeRef: TypeReference<List<BlockInfo<*, *>>>) {
    // convertValue maps the already-built source object to the typed list without parsing JSON
    // text.
    val value = ObjectMapperFactory.getMapper().convertValue<List<BlockInfo<*, *>>>(loader.dataSource.source, typeRef)
    emit(value)
}
