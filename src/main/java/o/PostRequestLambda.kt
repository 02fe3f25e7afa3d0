/*
 * Sends a POST through ApiClient.request, decodes the string response into a map with the shared
 * mapper, and emits that single map.
 */
package o

import common.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostRequestLambda(
    private val apiClient: ApiClient,
    private val path: String,
    private val headers: Map<String, Any?>,
    private val body: Map<String, Any?>,
    private val cached: Boolean,
    private val reference: TypeReference<Map<String, Any?>>
) : suspend (FlowCollector<Map<String, Any?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Map<String, Any?>>) {
        // Body comes before headers in this call, unlike the constructor; a non-String response
        // throws ClassCastException.
        val rawResponse = apiClient.request("POST", path, body, headers, cached) as String
        
        // Decode
        val map = ApiClient.objectMapper().readValue(rawResponse, reference)
        
        collector.emit(map) // Emit to downstream
    }
}
