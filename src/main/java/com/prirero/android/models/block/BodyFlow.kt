package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.DBCachedResponse

/**
 * Maps a flow of [JsonResponse] to the flow of their non-null body strings
 */
fun Flow<DBCachedResponse?>.unwrapBody() = object : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Nothing is buffered; each upstream response is unwrapped as it arrives, per collection.
        this@unwrapBody.collect(BodyExtractingCollector(collector))
    }
}
