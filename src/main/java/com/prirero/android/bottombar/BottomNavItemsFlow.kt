/*
 * Wraps a flow of item lists so that each list reaches the downstream collector only after
 * BottomNavItemsFlowCollector clears the model's item cache and initializes badges.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BottomNavItemsFlow(
    private val source: Flow<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) =
        source.collect(BottomNavItemsFlowCollector<List<BottomNavItem>>(collector, model))
}
