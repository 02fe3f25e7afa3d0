/*
 * Emits the first JSON body stored under key for the client's app id, decoded into a map, or null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class BodyStringLambda(
        private val client: RequestClient,
        private val key: String
) {

    // The second argument is not used.
    suspend fun invoke(collector: FlowCollector<Any?>, ignored: Any?) {
        val event = client.event
        val appId = if (event != null) event.appEIDPID else ""
        val mapReference = MapTypeReference()
        val flow = JsonDecodingFlow(
            BodyStringFlow(
                client.database.store()
                    .observeValue(key, 0, appId)
                    .distinctUntilChanged()
            ),
            mapReference
        ).flowOn(client.dispatcher)

        // firstOrNull waits past null or JSON-less rows, cancels the observation after the first
        // decoded map, and yields null only if the store flow ends.
        collector.emit(flow.firstOrNull())
    }
}
