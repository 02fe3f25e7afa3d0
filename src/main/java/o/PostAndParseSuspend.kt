/*
 * Cold flow that sends one POST request per collection and emits the response body, parsed by the
 * given type token, once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun PostAndParseSuspend(
    client: ApiClient,
    url: String,
    headers: Map<String, Any?>,
    params: Map<String, Any?>,
    useStandardBody: Boolean,
    typeRef: TypeReference<List<Map<String, Any?>>>
): Flow<List<Map<String, Any?>>?> =
    flow {
        // Runs only when collected, so no request is made before then.
        val responseBody = client.request("POST", url, params, headers, useStandardBody)
        emit(ApiClient.objectMapper().readValue(responseBody, typeRef))
    }
