package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import core.Payload

/**
 * Drops null payloads and payloads whose text is null.
 */
class SourceLoaderReloadLoad8Collector<T>(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val uc = value as Payload?
        val s = uc?.text()
        if (s != null) {
            collector.emit(s)
        }
    }
}
