/*
 * Fetches the endpoint with a GET request, honouring the extra headers and cache flag, and emits
 * the response converted by the Api mapper into typeRef's type.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import core.Api

@Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
private suspend inline fun FlowCollector<Any?>.reloadLoad7(
        cntl: Api,
        endpoint: String,
        additionalHeaders: Map<String, String>?,
        cache: Boolean,
        typeRef: TypeReference<*>
) {
    // The response is cast to String?, so a non-String response throws here.
    val obj = cntl.request("GET", endpoint, headers = additionalHeaders, cache = cache) as String?
    emit(Api.mapper().convertValue(obj, typeRef))
}
