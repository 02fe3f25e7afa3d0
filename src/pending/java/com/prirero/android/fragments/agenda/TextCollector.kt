package com.prirero.android.fragments.agenda

import core.UnexpectedCharReport
import kotlinx.coroutines.flow.FlowCollector

class TextCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<UnexpectedCharReport?> {
    override suspend fun emit(value: UnexpectedCharReport?) {
        // Null reports are dropped, so they never reach the downstream collector.
        value?.text?.let { collector.emit(it) }
    }

}
