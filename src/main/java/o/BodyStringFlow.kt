/*
 * Turns a flow of nullable cached responses into their JSON strings by wrapping each collector in
 * BodyStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BodyStringFlow(
        private val flow: Flow<DBCachedResponse?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BodyStringCollector(collector))
    }
}
