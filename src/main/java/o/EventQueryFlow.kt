package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun EventQueryFlow(client: ApiClient, query: String, variables:Map<String, Any?>): Flow<List<Map<String, Any?>>?> = flow {
        // The variables take part in the lookup only through their hash.
        val vHash = variables.hashCode()
        // event is lateinit; an empty id is used until it has been set
        val eventId = try {
            client.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeRef = ResultListTypeRef()
        val dbFlow = client.database.eventDao().observe(query, vHash, eventId).distinctUntilChanged()
        val parsedFlow = ParsedListFlow(StringFlowMapper(dbFlow), typeRef).flowOn(client.ioContext)
        // Forwards every parsed result while the database flow is observed.
        emitAll(parsedFlow)
    }
