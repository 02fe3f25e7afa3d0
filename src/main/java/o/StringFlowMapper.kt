/*
 * Flow adapter exposing only non-null response JSON strings from a flow of cached database
 * responses.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowMapper(private val flow: Flow<DBCachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector(collector))
    }
}
