/*
 * Describes the agenda state a host supplies: navigation document, per-position first pages,
 * search text, filters, calendar selection and empty-state content.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

interface AgendaProvider {
    val agendaNavDoc: AgendaNavDoc?
    fun getFirstPage(position: Int): Map<String, Any>?
    val numberOfDays: Int
    val calendarIndices: ArrayList<Int>?
    val searchText: String?
    val filters: List<Map<String, Any>>?
    val lastNarrowingTimestamp: Long
    fun getEmptyStateData(): AgendaNavDoc.EmptyStateData?
}
