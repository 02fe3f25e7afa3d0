/*
 * Forwards a cached row's responseJson downstream and drops null rows and rows with no stored
 * JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class GetStringExtractingCollector(private val collector: FlowCollector<String>) :
    FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.also {
            collector.emit(it)
        }
    }
}
