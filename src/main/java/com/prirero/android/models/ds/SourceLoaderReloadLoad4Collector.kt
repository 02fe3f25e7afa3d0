/*
 * Parses each upstream value as JSON text with the Api mapper and forwards the parsed result
 * downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.Api

class SourceLoaderReloadLoad4Collector<T>(
        private val collector: FlowCollector<Any?>,
        private val typeRef: TypeReference<*>) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw, ending the flow with that exception.
        val s: String = value as String
        val v = Api.mapper().readValue(s, typeRef)

        collector.emit(v)
    }
}
