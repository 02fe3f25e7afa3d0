/*
 * Cold flow that parses each JSON string from the upstream flow with the shared ApiClient mapper
 * and the given type reference, then re-emits the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class ReadingFlow(private val upstream: Flow<String?>,private val typeRef: TypeReference<Any?>): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            // A parse exception is not caught, so it ends collection.
            val value = ApiClient.mapper.readValue<Any?>(it,typeRef)
            collector.emit(value)
        }
    }
}
