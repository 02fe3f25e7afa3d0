/*
 * Cold flow that sends one GET request through ApiClient each time it is collected, converts the
 * returned data with the given type reference and emits that single value.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class RequestFlow5(
        private val client: ApiClient,
        private val endpoint: String,
        private val additionalHeaders: Map<String, String>,
        private val cache: Boolean,
        private val typeRef: TypeReference<Any?>
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collector triggers a fresh request, and request failures propagate to the collector
        // uncaught.
        val data = client.request(
                method = "GET",
                endpoint = endpoint,
                headers = additionalHeaders,
                cache = cache
        )
        // convertValue maps already-decoded data to the target type rather than parsing text.
        val value = ApiClient.mapper.convertValue<Any?>(data, typeRef)
        collector.emit(value)
    }
}
