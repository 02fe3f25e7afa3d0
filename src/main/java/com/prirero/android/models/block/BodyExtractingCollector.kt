package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.DBCachedResponse

/**
 * Extracts [JsonResponse.body] and emits it to downstream [collector] string flow, skipping null bodies
 */
class BodyExtractingCollector(private val collector: FlowCollector<String>) : FlowCollector<DBCachedResponse?> {

    override suspend fun emit(value: DBCachedResponse?) {
        val body = value?.responseJson
        // A null response and a null body are skipped alike; downstream never receives null.
        if (body != null) {
            collector.emit(body)
        }
    }
}
