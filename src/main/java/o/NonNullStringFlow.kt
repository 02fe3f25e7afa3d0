/*
 * Adapts a flow of nullable cached responses into a String flow by passing each emission through
 * NonNullStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullStringFlow(private val flow: Flow<DBCachedResponse?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector(collector))
    }
}
