/*
 * Turns a flow of nullable JSON strings into BottomNavItem lists by collecting the source through
 * ParsedStringFlowCollector with the given Jackson type reference.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParsedStringFlow(
    private val source: Flow<String?>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) =
        source.collect(ParsedStringFlowCollector<String?>(collector, reference))
}
