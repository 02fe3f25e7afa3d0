/*
 * Turns each raw JSON string from upstream into T with the shared Jackson mapper and the type
 * reference, then forwards it downstream.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

internal class FallbackParsingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-String values throw here.
        val json = value as String
        val parsed: T = ApiClient.mapperHolder.mapper().readValue(json, typeRef)
        collector.emit(parsed)
    }
}
