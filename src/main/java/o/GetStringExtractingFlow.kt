/*
 * Turns a flow of nullable cached rows into their JSON strings by collecting upstream through
 * GetStringExtractingCollector, which skips empty entries.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetStringExtractingFlow(private val flow: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            GetStringExtractingCollector(
                collector
            )
        )
    }
}
