/*
 * Wraps one GET request in a cold flow: each collection calls the repository with the URL, headers
 * and cache flag, decodes the body into the reference's type and emits it once. Request and
 * decoding errors reach the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetJsonFlow(
    private val repository: DataRepository,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val useCache: Boolean,
    private val reference: TypeReference<Any?>
) {
    fun asFlow(): Flow<Any?> {
        return flow {
            // The request parameters are left at their default
            val data = repository.request(
                "GET",
                url,
                headers = headers,
                cache = useCache
            )
            emit(DataRepository.mapper().readValue(data, reference))
        }
    }
}
