package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import common.ApiClient
import kotlinx.coroutines.flow.FlowCollector

/** Decodes each JSON text of a badge source with the app's mapper and hands the badge on. */
internal class DecodeCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.mapper().readValue(value as String, typeRef))
    }
}
