/*
 * Unwraps each cached row to its responseJson and forwards it, silently dropping null rows and
 * rows that lack JSON.
 */
package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.DBCachedResponse

class SourceLoaderReloadLoad8Collector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val uc = value as DBCachedResponse?
        val s = uc?.responseJson
        if (s != null) {
            collector.emit(s)
        }
    }
}
