package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class GetRequestEmitter(
        private val client: ApiClient,
        private val url: String,
        private val headers: Map<String, String>?,
        private val secure: Boolean,
        private val typeReference: TypeReference<Any>
) {

    suspend fun emitTo(collector: FlowCollector<Any?>) {
        // The third request argument is left at its default.
        val result = client.request("GET", url, headers = headers, cache = secure) as String
        // readValue parses the String as JSON text into the referenced type.
        val decoded = ApiClient.objectMapper().readValue(result, typeReference)
        collector.emit(decoded)
    }
}
