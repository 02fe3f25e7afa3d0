/*
 * Converts a SourceLoader's data source object into a list of maps with the default mapper and
 * emits it to the receiving collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Map<String, Any?>>>.emitSource(
    loader: SourceLoader,
    reference: TypeReference<List<Map<String, Any?>>>
) {
    emit(ObjectMapperFactory.defaultMapper().convertValue(loader.dataSource.source, reference))
}
