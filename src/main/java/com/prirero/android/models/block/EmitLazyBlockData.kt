package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import common.ApiClient

/**
 * Call an endpoint with a POST request and eagerly emit the (successful) response.
 */
internal suspend fun <T : Any?> emitLazyBlockData(
    apiClient: ApiClient,
    collector: FlowCollector<T>,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>,
    cache: Boolean,
    typeRef: TypeReference<T>
) {
    // Unlike postLazyBlockData, failures propagate here. A non-String response fails the cast.
    val response = apiClient.request(
        "POST",
        endpoint,
        bodyWithRequiredParams,
        additionalHeaders,
        cache
    ) as String

    // readValue parses the String as JSON before mapping it.
    collector.emit(ApiClient.mapper.readValue(response, typeRef))
}
