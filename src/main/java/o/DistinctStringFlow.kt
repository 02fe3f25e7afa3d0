/*
 * Builds a cold flow that reads the cached response for a URL and the device id, with 0 in place
 * of the parameter hash, decodes its JSON into a list of maps and emits the first such value, or
 * null if the source ends first. Database work runs on the repository's dispatcher.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DistinctStringFlow(
    private val repository: DataRepository,
    private val url: String
) {
    fun asFlow(): Flow<Any?> {
        return flow {
            // Falls back to an empty id while the repository's event is not set yet
            val deviceEid = try {
                repository.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val listener = TaggedMapListTypeRef()
            val flow = GetJsonFlowWrapper(
                StringFlow(
                    repository
                        .database
                        .eventDao()
                        .observe(url, 0, deviceEid)
                        .distinctUntilChanged()
                ),
                listener
            )
                .flowOn(repository.dispatcher)
                .firstOrNull()
            emit(flow)
        }
    }
}
