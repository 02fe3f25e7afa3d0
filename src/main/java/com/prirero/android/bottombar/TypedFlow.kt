/*
 * Turns a flow of non-null JSON strings into BottomNavItem lists by collecting the source through
 * TypedFlowCollector with the supplied type reference.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) =
        source.collect(TypedFlowCollector<String>(collector, reference))
}
