package app

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

// Emits the first stored entry for the key, parsed into a list of maps, or null when there is none.
class CachedLoad(
    private val client: ApiClient,
    private val key: String
) {

    // The second argument is accepted but not used.
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>, value: Any?) {
        val event = client.event
        val eidpid = if (event != null) event.appEIDPID else ""
        val reference = object : TypeReference<List<Map<String, Any?>>>() {}

        val flow = client.database.eventDao().observe(key, 0, eidpid).distinctUntilChanged()
        // Null rows and null text are emitted as null.
        val textFlow = flow.map { it?.responseJson }
        val dataFlow = textFlow.map { text ->
            text?.let { ApiClient.mapper.readValue(it, reference) }
        }
        // The query and parsing run on client.dispatcher, while emit stays in the caller's
        // context.
        val finalFlow = dataFlow.flowOn(client.dispatcher)

        // firstOrNull stops the query flow after the first emission; it returns null when the
        // first row or its text is null, or if the flow ends first.
        collector.emit(finalFlow.firstOrNull())
    }
}
