/*
 * Observes the event DAO for key, the map's hash and the client's app id, passes rows through
 * ContentFlow and ResponseDecodingFlow on the client's dispatcher, and emits the first result or
 * null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventKeyFetchLambda(
        private val client: RequestClient,
        private val key: String,
        private val map: Map<String, Any>
) {

    // The second argument is not used.
    suspend fun invoke(collector: FlowCollector<Any?>, ignored: Any?) {

        // Rows are matched by map.hashCode() rather than the map itself; equal maps give equal
        // hashes.
        val mapHash = map.hashCode()
        val event = client.event
        val appId = if (event != null) event.appEIDPID else ""
        val mapReference = ResponseMapTypeReference()

        val flow = ResponseDecodingFlow(
            ContentFlow(
                client.database.eventDao()
                    .observe(key, mapHash, appId)
                    .distinctUntilChanged()
            ),
            mapReference
        ).flowOn(client.dispatcher)

        collector.emit(flow.firstOrNull())
    }
}
