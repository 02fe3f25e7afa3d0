/*
 * Collector that turns each list of accounts into invitation rows. It reads the ids of stored
 * events once, loads invitations for every account in turn, gathers all their categories, and
 * keeps only invitations whose eid-pid key is not already stored. Each account's request is
 * awaited before the next one starts, so one slow account delays the whole emission.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import kotlinx.coroutines.flow.FlowCollector
import o.EventAction
import o.EventRowMapper
import o.EventRowsState
import o.FetchListLambda
import o.withTransaction

internal class RowsCollector(private val collector: FlowCollector<EventRowsState?>,
                             private val model: EventListViewModel) : FlowCollector<List<DBAccount>> {
    override suspend fun emit(value: List<DBAccount>) {
        // An empty account list emits null rather than an empty state.
        val result = if (value.isEmpty()) {
            null
        } else {
            // Example: an invitation with eid 12 and pid 3 forms "12-3" and is hidden only if some
            // stored event's appEIDPID equals that string.
            val existingEventIds = model.store.db.withTransaction(FetchListLambda(
                model.store
            )).map { it.appEIDPID }
            val rows = mutableListOf<EventRowInfo>()
            val categories = mutableListOf<InvitationResponse.Category>()
            for (account in value) {
                // A null response adds nothing here; loadInvitation has already posted any error
                // for it.
                val invitations = model.loadInvitation(account)
                if (invitations != null) {
                    if (model.fromActivation && value.size == 1 &&
                        invitations.invitations.size == 1) {
                        // coming from activation with a single account that has a single invitation:
                        // install that invitation right away
                        model.actions.postEvent(EventAction(
                            EventListActionType.INSTALL_INVITATION,
                            invitations.invitations.first()
                                .actcode ?: ""))
                    }
                    // Categories are added even when every invitation of that account is filtered
                    // out as already stored.
                    categories.addAll(invitations.categories)
                    rows.addAll(invitations.invitations
                        .filter { "${it.eid}-${it.pid}" !in existingEventIds }
                        .map { EventRowMapper.fromInvitation(it) })
                }
            }
            EventRowsState(rows, categories)
        }
        collector.emit(result)
    }

}
