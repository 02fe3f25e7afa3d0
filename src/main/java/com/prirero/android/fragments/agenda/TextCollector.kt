/*
 * Forwards each cached response's JSON text downstream, skipping null responses and responses
 * whose responseJson is null.
 */
package com.prirero.android.fragments.agenda

import o.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

class TextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
    override suspend fun emit(value: DBCachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }

}
