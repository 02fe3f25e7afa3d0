/*
 * Wraps a source flow so that each collection sends its values through a DecodeCollector built
 * with the Badge type token.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodedBadgeFlow(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<Badge>,
) : Flow<Badge> {
    override suspend fun collect(collector: FlowCollector<Badge>) {
        source.collect(DecodeCollector(collector, typeRef))
    }
}
