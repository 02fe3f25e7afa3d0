/*
 * Removes an account from the store, then loads that account's invitations and runs a
 * ClearByKeyLambda transaction for each one, keyed as eid-pid.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import o.ClearByKeyLambda
import o.withTransaction

class RemoveAccountAction(private val model: EventListViewModel,
                          private val account: DBAccount) {
    // Remove the account, then fetch its invitations and cull the corresponding events
    suspend operator fun invoke() {
        model.store.removeAccount(account)
        // Returns early when the load yields null, as for an unsupported account type or a failed
        // request.
        val invitations = model.loadInvitation(account)?.invitations ?: return
        for (invitation in invitations) {
            val key = "${invitation.eid}-${invitation.pid}"
            model.store.db.withTransaction(ClearByKeyLambda(
                model.store, key))
        }
    }

}
