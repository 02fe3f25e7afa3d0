/*
 * Adapts a Flow of JSON strings into lists of maps, with MapListDecodingCollector decoding each
 * string as the upstream emits it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapListDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) :
    Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Nothing here catches, so a decode failure ends the collection.
        return flow.collect(MapListDecodingCollector(collector, reference))
    }
}
