/*
 * Reads cached blocks for an endpoint from the local database and emits the first decoded list, or
 * null if the flow completes without one.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import common.RemoteDataSource

private suspend fun FlowCollector<List<BlockInfo<*, *>>?>.emitFirstBlocks(cntl: RemoteDataSource, endpoint: String, bodyWithRequiredParams: Map<*, *>, e: Throwable) {
    // The cache key is the request body's hashCode, so equal maps look up the same row.
    val queryHash = bodyWithRequiredParams.hashCode()
    val appEid = if (cntl.hasAppEid()) cntl.session.appEIDPID else ""

    val entityListTypeRef = object : TypeReference<List<BlockInfo<*, *>>>() {}

    val blockFlow = cntl.database.blockDao().getBlocks(endpoint, queryHash, appEid).distinctUntilChanged()
            .unwrapBody()
            .decodeBlocks(entityListTypeRef)
            .flowOn(cntl.dispatcher)

    // firstOrNull stops collecting after one list, so later database updates are not emitted.
    emit(blockFlow.firstOrNull())
}
