/*
 * For each upstream value, casts it to a BottomNavItem list, clears the model's item cache, then
 * emits the list that initBadges returns.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

class BottomNavItemsFlowCollector<T>(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val items = value as List<BottomNavItem>

        model.itemCache.clear()
        collector.emit(model.initBadges(items))
    }
}
