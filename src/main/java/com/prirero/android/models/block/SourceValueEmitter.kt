/*
 * Emits the loader's current data-source value once, converted to the target type with the
 * ObjectMapperFactory mapper. No request is made.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class SourceValueEmitter(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Any?>,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val data = ObjectMapperFactory.objectMapper().convertValue<Any?>(loader.dataSource.source, typeRef)
        collector.emit(data)
    }
}
