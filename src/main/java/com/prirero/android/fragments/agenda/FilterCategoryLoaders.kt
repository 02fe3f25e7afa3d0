/*
 * Loads an endpoint's filter categories as a flow. loadFilterCategories emits the parsed network
 * response. If the request or its conversion throws, it emits the first cached body for that
 * endpoint instead, or null.
 */
package com.prirero.android.fragments.agenda

import common.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

// Emits the filter categories last cached for the endpoint, or null when nothing is cached.
suspend fun FlowCollector<List<FilterCategory>?>.emitFilterCategories(apiClient: ApiClient, endpoint: String) {
    val event = apiClient.event
    // Without an event, the cache lookup uses an empty event id.
    val eventId = if (event != null) event.appEIDPID else ""
    val typeRef = FilterCategoryListType()
    // Rows whose body is null are skipped. The first body found is parsed on the client's
    // dispatcher, and only that single result is taken.
    val cached = apiClient.database.cacheDao()
            .observeResponse(endpoint, 0, eventId)
            .distinctUntilChanged()
            .mapNotNull { it?.body }
            .map { ApiClient.mapper.readValue(it, typeRef) }
            .flowOn(apiClient.dispatcher)
            .firstOrNull()
    emit(cached)
}

fun loadFilterCategories(
        apiClient: ApiClient,
        endpoint: String,
        additionalHeaders: Map<String, String>?,
        cache: Boolean
): Flow<List<FilterCategory>?> {
    val typeRef = FilterCategoryListType()
    return flow<List<FilterCategory>?> {
        // The cache flag and extra headers go through unchanged to the request.
        val response = apiClient.request("GET", endpoint, headers = additionalHeaders, cache = cache)
        emit(ApiClient.mapper.convertValue(response, typeRef))
    }.catch {
        // The request failed: fall back to the cached response.
        emitFilterCategories(apiClient, endpoint)
    }
}
