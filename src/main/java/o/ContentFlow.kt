/*
 * Turns an upstream flow into a flow of strings by collecting it through ContentFilterCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentFlow(private val flow: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ContentFilterCollector(collector))
    }
}
