/*
 * Reads each upstream value as a JSON string and passes the parsed object to the wrapped
 * collector. Jackson maps it to the type in typeRef.
 */
package com.prirero.android.models.block

import com.prirero.android.utils.ObjectMapperFactory

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.ApiClient

class LazyBlockDataReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-String value throws ClassCastException here, and so does null, because the cast is
        // not nullable.
        val string = value as String
        val mapped = ObjectMapperFactory.objectMapper().readValue(string, typeRef)
        collector.emit(mapped)
    }
}
