/*
 * Emits one decoded Badge from the session's badge endpoint, or null when the source ends before
 * producing a value.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import common.PrireRoSession

internal suspend fun FlowCollector<Badge?>.emitBadgeFromDs(
    session: PrireRoSession,
    endpoint: String,
    @Suppress("UNUSED_PARAMETER") message: Throwable,
) {
    val eid = if (session.hasCurrentEvent) session.currentEvent!!.appEIDPID else ""
    val typeRef = object : TypeReference<Badge>() {}
    // distinctUntilChanged drops consecutive equal raw values before they reach decoding.
    val source = session.api.service().observeBadge(endpoint, 0, eid)
        .distinctUntilChanged()
    // flowOn runs the upstream observation and decoding on the session's dispatcher, and
    // firstOrNull stops collecting after the first badge.
    emit(DecodedBadgeFlow(BadgeSourceFlow(source), typeRef)
        .flowOn(session.dispatcher)
        .firstOrNull())
}
