/*
 * Passes each cached response's responseJson string downstream, silently skipping null responses
 * and null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class BodyStringCollector(
        private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}
