/*
 * Ignores its input value and observes the event DAO for the stored path and current event id. It
 * passes the first distinct value through StringEmitFlow and DecodingFlow on the client's
 * dispatcher, then emits the decoded map, or null if none arrives.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class MapFlowLambda(private val apiClient: ApiClient, private val path: String) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val currentPath = path
        
        // Empty when no event has been set yet
        val eid = apiClient.event?.appEIDPID ?: ""
        
        val mapRef = MapTypeReference()

        val flow = apiClient.database.eventDao().observe(currentPath, 0, eid)
        
        // Chain the wrappers
        val processingFlow = flow.distinctUntilChanged()
            .let { StringEmitFlow(it) }
            .let { DecodingFlow(it, mapRef) }
            .flowOn(apiClient.dispatcher)

        // Collection stops after one value, so later database changes are not seen.
        val result = processingFlow.firstOrNull()
        collector.emit(result)
    }
}
