/*
 * Unwraps each cached response into its JSON text for the downstream collector, skipping null
 * responses and responses without JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class StringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as DBCachedResponse?
        val content = response?.responseJson ?: return
        collector.emit(content)
    }
}
