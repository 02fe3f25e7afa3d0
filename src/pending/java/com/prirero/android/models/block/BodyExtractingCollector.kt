package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import common.JsonResponse

/**
 * Extracts [JsonResponse.body] and emits it to downstream [collector] string flow, skipping null bodies
 */
class BodyExtractingCollector(private val collector: FlowCollector<String>) : FlowCollector<JsonResponse?> {

    override suspend fun emit(value: JsonResponse?) {
        val body = value?.body
        // A null response and a null body are skipped alike; downstream never receives null.
        if (body != null) {
            collector.emit(body)
        }
    }
}
