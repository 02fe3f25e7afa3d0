/*
 * Turns a Flow of JSON strings into a Flow of decoded lists of maps by wrapping each downstream
 * collector in JsonDecodingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) :
    Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Each collect call collects the upstream flow again and decodes its strings afresh.
        return flow.collect(
            JsonDecodingCollector(
                collector,
                reference
            )
        )
    }
}
