/*
 * Wraps one POST request in a cold flow: each collection sends the URL, parameters, headers and
 * cache flag through the repository, decodes the body into the reference's type and emits it once.
 * Failures reach the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostJsonFlow(
    private val repository: DataRepository,
    private val url: String,
    private val params: Map<String, Any?>,
    private val headers: Map<String, Any?>,
    private val useCache: Boolean,
    private val reference: TypeReference<Any?>
) {
    fun asFlow(): Flow<Any?> {
        return flow {
            val data = repository.request(
                "POST",
                url,
                params,
                headers,
                useCache
            )
            emit(DataRepository.mapper().readValue(data, reference))
        }
    }
}
