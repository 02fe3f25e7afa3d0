/*
 * Unwraps each ValueHolder and forwards its string downstream in order. Null holders and null
 * values are skipped, so nothing is emitted for them.
 */
package com.prirero.android.models.agenda

import kotlinx.coroutines.flow.FlowCollector

import core.ValueHolder

class LoadSlotsFromDsLoad8Collector(private val downstream: FlowCollector<String>) : FlowCollector<ValueHolder?> {
    override suspend fun emit(value: ValueHolder?) {
        value?.value()?.let {
            downstream.emit(it)
        }
    }
}
