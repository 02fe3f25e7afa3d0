/*
 * Sends one POST request per emitTo call, parses the response body as JSON into the referenced
 * type and emits that single value.
 */
package o

import common.ApiClient

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostRequestEmitter(
        private val client: ApiClient,
        private val url: String,
        private val headers: Map<String, String>?,
        private val params: Map<String, Any?>?,
        private val secure: Boolean,
        private val typeReference: TypeReference<Any?>
) {

    suspend fun emitTo(collector: FlowCollector<Any?>) {
        // Arguments are positional, in the order params, headers, secure; a response that is not a
        // String throws ClassCastException.
        val result = client.request("POST", url, params, headers, secure) as String
        // readValue parses the String as JSON text into the referenced type.
        val decoded = ApiClient.objectMapper().readValue(result, typeReference)
        collector.emit(decoded)
    }
}
