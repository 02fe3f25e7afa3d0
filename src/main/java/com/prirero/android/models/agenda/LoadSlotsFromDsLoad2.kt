/*
 * Converts the loader's in-memory datasource source into agenda rows with Jackson and emits the
 * list once to the collector.
 */
package com.prirero.android.models.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class LoadSlotsFromDsLoad2(private val loader: SourceLoader, private val typeRef: TypeReference<List<BaseAgendaRowInfo>>,) {
    // Emits the rows converted from the datasource source
    suspend fun invoke(flowCollector: FlowCollector<List<BaseAgendaRowInfo>>) = flowCollector.run {
        // If the source does not fit the list shape, convertValue throws and nothing is emitted.
        ObjectMapperFactory.objectMapper().convertValue<List<BaseAgendaRowInfo>>(loader.dataSource.source, typeRef).let {
            emit(it)
        }
    }
}
