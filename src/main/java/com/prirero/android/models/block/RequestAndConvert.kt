/*
 * Sends a GET to the endpoint with the extra headers and cache flag, converts the returned value
 * to the target type with the shared mapper, and emits it. A failure in the request or the
 * conversion propagates, and nothing is emitted.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

internal class RequestAndConvert(
    private val cntl: ApiClient,
    private val endpoint: String,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean,
    private val typeRef: TypeReference<Any?>,
) {
    suspend fun emitTo(collector: FlowCollector<Any?>) {
        val json = cntl.request(
            method = "GET",
            endpoint = endpoint,
            headers = additionalHeaders,
            cache = cache,
        )
        val data = ApiClient.mapperHolder.mapper().convertValue(json, typeRef)
        collector.emit(data)
    }
}
