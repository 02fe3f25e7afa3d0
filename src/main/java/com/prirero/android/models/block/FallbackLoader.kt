/*
 * Emits one stored value for an endpoint after a failed load, keyed by endpoint, request-body hash
 * and app identity, parsed through FallbackParsingFlow.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.ApiClient

internal class FallbackLoader<T>(
    private val cntl: ApiClient,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
) {
    suspend fun FlowCollector<Any?>.handle(cause: Throwable) {
        // Equal parameter maps give the same hashCode, so they reach the same stored entry.
        val hashCode = bodyWithRequiredParams.hashCode()
        // on error - take saved data with appEIDPID from cache
        val appEIDPID = if (cntl.hasAppEidPid()) {
            cntl.identity().appEIDPID
        } else {
            ""
        }
        val typeRef = ValueTypeRefD()
        // firstOrNull takes the first parsed value and emits null if the observed flow completes
        // empty.
        emit(
            FallbackParsingFlow(
                FallbackStringFlow(
                    cntl.service().dao().observe(endpoint, hashCode, appEIDPID)
                        .distinctUntilChanged()
                ),
                typeRef
            )
                .flowOn(cntl.ioContext())
                .firstOrNull()
        )
    }
}
