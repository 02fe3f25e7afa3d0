/*
 * Activates an event from the function's parameters. A direct actcode opens the sync screen at
 * once. An eid and pid pair is instead matched against invitations fetched for every stored email
 * and login account. Both paths hide the loading indicator and navigate to SyncFragment as an
 * invitation.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ServiceLocator as AppComponents
import o.InvitationTokenRequest

class ActivateEventFunction: PrireRoFunction() {

    override fun execute(root: Fragment) {
        // A present actcode does not stop the lookup below, so two navigations can be attempted
        // when eid and pid are also given.
        var actcode = parameters["actcode"] as? String
        if (actcode != null) {
            hideLoading(root)
            activateEvent(root, actcode)
        }

        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String
        if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            AppComponents.scope.launch {
                val repository = AppComponents.repository()
                // Collect the invitations of all email and login accounts, including nested ones
                val invitations = repository.database.accountDao().observeAccounts()
                        .distinctUntilChanged()
                        .first()
                        .filter { it.type in arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin) }
                        .map { acc ->
                            withContext(repository.dispatcher, InvitationTokenRequest(acc.token ?: "", repository))
                        }
                        .filterIsInstance<NetworkResult.Success<InvitationResponse>>()
                        .flatMap {
                                // Collects the top-level invitations first, then the nested
                                // invitations one level down; a null nested list counts as empty.
                                val res = mutableListOf<Invitation>()
                                it.data.let { resp ->
                                    res.addAll(resp.invitations)
                                    resp.invitations.flatMap { it2 -> it2.invitations ?: emptyList() }.forEach { it -> res.add(it) }
                                    res
                                }
                        }

                hideLoading(root)
                // Stops without navigating if the fragment was detached during the network calls,
                // since navigation needs an attached fragment.
                if (!root.isAdded) return@launch
                invitations.firstOrNull { it.eid == eid && it.pid == pid }
                        ?.let { invitation -> activateEvent(root, invitation.actcode) }
            }
        }
    }

    /**
     * Sets the shared SyncParams invitation flag to true before building the action, and the flag
     * stays set for later readers.
     */
    private fun activateEvent(root: Fragment, actcode: String) {
        val action = SyncFragment.create(
            actcode,
            SyncParams.isAnInvitation(true),
            null
        )
        NavHostFragment.findNavController(root).navigate(action)
    }

    private fun hideLoading(root: Fragment) {
        (root.activity as? PrireRoActivity)?.setLoadingIndicator(false)
    }
}
