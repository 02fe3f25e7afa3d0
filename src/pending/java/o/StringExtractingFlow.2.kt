/*
 * Maps a flow of nullable SourceWrapper values to their source strings by collecting upstream
 * through StringExtractingCollector, so empty entries are dropped.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractingFlow(private val flow: Flow<SourceWrapper?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            StringExtractingCollector(
                collector
            )
        )
    }
}
