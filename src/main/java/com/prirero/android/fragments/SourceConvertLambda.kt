/*
 * Converts the loader's data source object into the reference's type with Jackson's convertValue
 * and emits it as one flow value.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

internal class SourceConvertLambda(private val loader: SourceLoader, private val reference: TypeReference<*>) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // The source is read at call time.
        collector.emit(ObjectMapperFactory.objectMapper().convertValue(loader.dataSource.source, reference))
    }

}
