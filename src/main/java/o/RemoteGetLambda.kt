/*
 * Sends a GET to url with map as headers and flag as the cache setting, converts the result
 * through Jackson to reference's type, and emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class RemoteGetLambda(
        private val client: RequestClient,
        private val url: String,
        private val map: Map<String, Any>,
        private val flag: Boolean,
        private val reference: TypeReference<Any>
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        var result = client.request("GET", url, headers = map, cache = flag)
        collector.emit(RequestClient.mapper().convertValue(result, reference))
    }
}
