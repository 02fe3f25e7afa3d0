/*
 * Parses each upstream value as JSON into a BottomNavItem list with ApiClient's mapper and the
 * type reference, then emits it; a null value fails the String cast and malformed JSON throws.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import common.ApiClient

class ParsedStringFlowCollector<T>(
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
