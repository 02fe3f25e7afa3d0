package app

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Requests the URL with GET (request body left at its default) and emits the response converted to the given type.
class RemoteLoad<T>(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<T>
) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        // Exactly one value is emitted per call; a failed request or conversion throws before
        // emit, so the collector receives nothing.
        val raw: String = client.request("GET", url, headers = headers, cache = flag)
        val data: T = ApiClient.mapper.readValue(raw, reference)
        collector.emit(data)
    }
}
