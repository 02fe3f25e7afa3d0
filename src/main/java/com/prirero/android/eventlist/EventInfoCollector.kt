/*
 * Collector adapter that maps each emitted list of possibly-null events through
 * EventRowMapper.fromEvent, element by element, and forwards the mapped list downstream in the
 * same order.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.FlowCollector
import o.EventRowMapper

internal class EventInfoCollector(private val collector: FlowCollector<List<EventRowInfo>>) : FlowCollector<List<PrireRoEvent?>> {
    override suspend fun emit(value: List<PrireRoEvent?>) {
        collector.emit(value.map { EventRowMapper.fromEvent(it) })
    }

}
