/*
 * Maps cached database responses to their stored JSON text, skipping null responses and responses
 * whose responseJson is null.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.DBCachedResponse

class TextFlow(private val upstream: Flow<DBCachedResponse?>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            it?.responseJson?.let { collector.emit(it) }
        }
    }
}
