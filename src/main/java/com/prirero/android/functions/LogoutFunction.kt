/*
 * Logs out of the active event. It clears the event's activation, then revokes the invitation
 * token of each of its accounts that holds one. Once every revoke has reported success or error,
 * it clears the session token, deactivates the event and shows a fresh event list that replaces
 * the back stack. When no account holds a token, that last step runs at once. Nothing happens
 * while no event is active.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.watkins.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import common.ServiceLocator as AppGraph
import common.ErrorReporter
import app.EventRepository
import common.InvitationTokenRevocation.TokenRevokeCallback
import common.InvitationTokenRevocation.TokenRevoker
import common.LifecycleTokenRevoker

class LogoutFunction(
    private val repository: EventRepository = AppGraph.eventRepository,
    private val scope: CoroutineScope = AppGraph.applicationScope,
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // The guard runs before launching; everything after it runs on the injected scope, not on
        // the fragment's lifecycle.
        if (repository.activeEvent != null) {
            scope.launch {
                val activeEvent = getActiveEvent()
                repository.clearActivation(activeEvent)

                // Accounts are looked up by the event's actCode after its activation has been
                // cleared.
                val accounts = repository.accountsForEvent(activeEvent.actCode)
                // Only accounts holding an invitation token need it revoked before deactivation
                if (accounts.any { !it.token.isNullOrEmpty() }) {
                    // The same callback goes to every revoke; revokeActivation runs once, after
                    // the last account with a token has reported its result.
                    val pendingRevokes = AtomicInteger(accounts.count { !it.token.isNullOrEmpty() })
                    revokeInvitationToken(
                        accounts,
                        LifecycleTokenRevoker(fragment.viewLifecycleOwner),
                        object : TokenRevokeCallback {
                            override fun onRevokeSuccess() {
                                // With two accounts holding tokens the counter starts at 2: the
                                // first result leaves 1 and the second reaches 0, which triggers
                                // revokeActivation.
                                if (pendingRevokes.decrementAndGet() == 0) {
                                    revokeActivation(fragment, activeEvent)
                                }
                            }

                            override fun onRevokeError(errorCode: Int?) {
                                // A failure is reported but still counts down like a success, so a
                                // failed revoke does not block logout.
                                ErrorReporter.report("Revoke invitation token error: $errorCode")
                                if (pendingRevokes.decrementAndGet() == 0) {
                                    revokeActivation(fragment, activeEvent)
                                }
                            }
                        }
                    )
                } else {
                    revokeActivation(fragment, activeEvent)
                }
            }
        }
    }

    /**
     * Uses the same non-null, non-empty token test as the counter in execute, so the number of
     * revoke calls matches the results the callback waits for.
     */
    fun revokeInvitationToken(
        accounts: List<DBAccount>,
        revoker: TokenRevoker,
        callback: TokenRevokeCallback,
    ) {
        for (account in accounts) {
            if (!account.token.isNullOrEmpty()) {
                revoker.revoke(account, callback)
            }
        }
    }

    /**
     * Emits the DAO's account lists, skipping consecutive equal ones; execute does not use it.
     */
    fun getAccounts(): Flow<List<DBAccount>> = repository.accountDao.accounts().observe().distinctUntilChanged()

    /**
     * Throws UninitializedPropertyAccessException when no event is active.
     */
    fun getActiveEvent(): PrireRoEvent {
        return AppGraph.eventRepository.activeEvent
            ?: throw UninitializedPropertyAccessException("lateinit property activeEvent has not been initialized")
    }

    fun showEventList(fragment: Fragment) {
        // Copies this function's parameters into the new fragment's arguments under "params".
        // Popping up to and including nav_graph leaves nothing on the back stack to return to.
        NavHostFragment.findNavController(fragment).navigateToFragment(
            EventListFragment.newInstance(false, false)
                .apply { getParameters()?.let { arguments!!.putSerializable("params", LinkedHashMap(it)) } },
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        // Launches its own coroutine because it is called from the revoke callbacks as well as
        // from execute. The session token is cleared before deactivation, and navigation comes
        // last.
        scope.launch {
            repository.sessionToken.set("")
            repository.deactivateEvent(activeEvent)
            showEventList(fragment)
        }
    }
}
