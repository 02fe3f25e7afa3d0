/*
 * Builds a cold flow that, once collected, looks up the cached response for a URL, a hash of the
 * request parameters and the device id, decodes its JSON into a list of maps and emits that one
 * value, or null if the source ends first. The database read and decoding run on the repository's
 * dispatcher, while the emit runs in the collector's context.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DistinctCacheFlow(
    private val repository: DataRepository,
    private val url: String,
    private val params: Map<String, Any?>
) {
    fun asFlow(): Flow<Any?> {
        return flow {
            val hashcode = params.hashCode()
            // Falls back to an empty id while the repository's event is not set yet
            val deviceEid = try {
                repository.event.appEIDPID
            } catch (e: UninitializedPropertyAccessException) {
                ""
            }
            val listener = JsonListTypeRef()
            val flow = JsonDecodingFlow(
                StringExtractingFlow(
                    repository
                        .database
                        .eventDao()
                        .observe(url, hashcode, deviceEid)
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
