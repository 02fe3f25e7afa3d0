package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

/** Parses each emitted JSON string into [reference]'s type and passes it on to [collector]. */
class DecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-String value throws ClassCastException here, and malformed JSON fails
        // inside readValue.
        collector.emit(ApiClient.objectMapper().readValue(value as String, reference))
    }
}
