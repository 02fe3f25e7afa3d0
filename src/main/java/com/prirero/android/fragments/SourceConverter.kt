/*
 * Converts a loader's data source into a list of BlockInfo and emits it once to the given
 * collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceConverter(
    private val loader: SourceLoader,
    private val reference: TypeReference<List<BlockInfo<*, *>>>,
) {
    suspend operator fun invoke(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // convertValue maps the object in memory and throws if it cannot fit the list type.
        collector.emit(ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference))
    }
}
