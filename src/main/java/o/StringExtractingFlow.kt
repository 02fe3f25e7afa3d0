/*
 * Turns a flow of cached responses into a flow of their JSON strings through
 * StringExtractingCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractingFlow(
    private val flow: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractingCollector(collector))
    }
}
