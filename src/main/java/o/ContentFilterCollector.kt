/*
 * Takes each upstream value as a DBCachedResponse and passes on only its non-null responseJson
 * string.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class ContentFilterCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val wrapper = value as DBCachedResponse?
        val content = wrapper?.responseJson
        if (content != null) {
            collector.emit(content)
        }
    }
}
