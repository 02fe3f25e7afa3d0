/*
 * Re-emits the loader's in-memory source, converted by the Jackson mapper into typeRef's type,
 * without parsing JSON text.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Any?>.reloadLoad2(loader: SourceLoader, typeRef: TypeReference<*>) {
    emit(ObjectMapperFactory.mapper().convertValue(loader.dataSource.source, typeRef))
}
