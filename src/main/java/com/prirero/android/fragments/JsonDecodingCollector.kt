package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.DataSourceClient

// Decodes each JSON string into a list of maps and passes it downstream.
class JsonDecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) :
    FlowCollector<String> {
    /**
     * Malformed JSON makes readValue throw, so nothing is emitted and the exception ends this
     * collection.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            DataSourceClient.objectMapper().readValue(
                value,
                reference
            )
        )
    }
}
