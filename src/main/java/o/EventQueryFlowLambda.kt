package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class EventQueryFlowLambda(
        private val client: ApiClient,
        private val key: String,
        private val filter: Map<String, Any?>
) {

    suspend fun emitTo(collector: FlowCollector<Any?>) {
        // The DAO receives the filter's hash code, not its contents, so equal maps select the same
        // rows.
        val filterJson = filter.hashCode()
        // The event is set late; until then an empty partition is queried.
        val partition = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val reference = MapTypeReference()
        val flow: Flow<String> = SourceStringFlow(
                client.database.eventDao().observe(key, filterJson, partition).distinctUntilChanged())
        // Every decoded map is emitted while the query flow is observed.
        collector.emitAll(MapDecodingFlow(flow, reference).flowOn(client.dispatcher))
    }
}
