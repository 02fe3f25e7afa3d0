/*
 * Looks up a cached response in the event DAO, keyed by endpoint, request-body hash and event id.
 * It parses that response's JSON with the Api mapper on the controller's dispatcher, then emits
 * one result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import core.Api
import o.DBCachedResponse

// On failure, emits the first stored response for this request, or null if none is stored.
@Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
private suspend inline fun FlowCollector<Any?>.reloadLoad14(
        cntl: Api,
        endpoint: String,
        bodyWithRequiredParams: Map<String, Any>,
        e: Throwable
) {
    val eidPid = if (cntl.hasEvent()) cntl.event.appEIDPID else ""
    val reference = object : TypeReference<Any>() {}
    // Equal body maps share a hashCode, so they match the same row; rows without responseJson are
    // skipped.
    val flow = cntl.database.eventDao()
            .observe(endpoint, bodyWithRequiredParams.hashCode(), eidPid)
            .distinctUntilChanged()
            .mapNotNull { (it as DBCachedResponse?)?.responseJson }
            .map { Api.mapper().readValue(it, reference) }
            .flowOn(cntl.dispatcher)
    // firstOrNull stops after one value, so later database changes are never emitted.
    emit(flow.firstOrNull())
}
