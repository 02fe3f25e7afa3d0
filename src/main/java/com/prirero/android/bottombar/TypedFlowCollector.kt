/*
 * Reads each string value as JSON into a BottomNavItem list through ApiClient's mapper and the
 * supplied type reference, emitting one list per value; Jackson parse errors propagate to the
 * caller.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class TypedFlowCollector<T>(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val list = ApiClient.mapper().readValue<List<BottomNavItem>>(
            value as String,
            reference
        )

        collector.emit(list)
    }
}
