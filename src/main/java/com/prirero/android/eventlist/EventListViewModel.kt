/*
 * Holds the state behind the event list screen: live data for the current event, accounts and
 * events, plus a merged row list built from two flows. Stored events pass through EventInfoFlow
 * and then OtherEventsFlow, while accounts pass through RowsFlow, which loads invitations per
 * account. combine merges the latest values of both through EventRowsCombiner. Invitation loads
 * choose an email/login request or a third-party request by account type and report failures on
 * the errors stream; a 401 also removes the account. User actions launch in viewModelScope, and
 * Factory builds the model from a saved-state handle.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ServiceLocator as AppContainer
import o.ErrorEvent
import o.EventAction
import o.EventDataStore
import o.EventLockBackStack
import o.EventRowsState
import o.FetchWithCommonParamsContinuation
import o.InvitationTokenRequest
import o.LiveEvent
import o.Logger
import o.MediatingLiveData
import o.SavedStateFactoryBase
import o.SavedStateHandle
import o.SavedStateOwner
import o.ViewModelBase
import o.asLiveData
import o.releaseLatch
import o.viewModelScope

/**
 * View model for the list of events to choose from.
 */
class EventListViewModel(
    handle: SavedStateHandle,
    internal val store: EventDataStore = AppContainer.eventDataStore(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModelBase() {
    /**
     * False when the saved-state handle has no value under this key; RowsCollector reads it to
     * decide whether to auto-install a lone invitation.
     */
    internal val fromActivation: Boolean =
        handle.get<Boolean>("EventListFragment#fromActivation") ?: false

    /**
     * One-shot event streams: actions carries toolbar and install commands to the screen, and
     * errors carries coded messages posted when invitation loads fail.
     */
    internal val actions = LiveEvent<EventAction>()
    internal val errors = LiveEvent<ErrorEvent>()

    val currentEvent: LiveData<PrireRoEvent>
    internal val eventsRowList: LiveData<EventRowsState?>
    val accounts: LiveData<List<DBAccount>> = store.db.eventDao().accountsFlow().distinctUntilChanged().asLiveData()
    val events: LiveData<List<PrireRoEvent>> = store.db.eventDao().eventsFlow().distinctUntilChanged().asLiveData()

    init {
        // The mediator copies each value from the DAO's current-event live data into currentEvent
        // unchanged.
        val currentEventMediator = MediatingLiveData<PrireRoEvent>()
        currentEventMediator.addSource(store.db.eventDao().currentEventLive()) {
            currentEventMediator.value = it
        }
        currentEvent = currentEventMediator

        // Both pipelines skip repeated identical lists with distinctUntilChanged and move upstream
        // work onto dispatcher (IO by default) via flowOn, because their collectors run database
        // transactions and network requests.
        val otherEvents: Flow<EventRowsState?> = store.db.eventDao().eventsFlow()
            .distinctUntilChanged()
            .let { EventInfoFlow(it) }
            .let { OtherEventsFlow(it, this) }
            .flowOn(dispatcher)
        val eventsFromInvitations: Flow<EventRowsState?> = store.db.eventDao().accountsFlow()
            .distinctUntilChanged()
            .let { RowsFlow(it, this) }
            .flowOn(dispatcher)

        // combine emits only after both flows have produced a value, then again whenever either
        // emits, so eventsRowList has no value until invitations for every account have been
        // loaded once.
        eventsRowList = combine(otherEvents, eventsFromInvitations) { a, b ->
            EventRowsCombiner.combine(a, b)
        }.asLiveData()
    }

    /**
     * Play services Task continuation that calls releaseLatch on the given latch when the task
     * completes, whatever its result.
     */
    class LatchContinuation(private val latch: CountDownLatch) : Continuation<Any?, Any?> {
        override fun then(task: Task<Any?>): Any? = releaseLatch(latch)
    }

    /**
     * Any other account type returns null without sending a request or posting an error.
     */
    internal suspend fun loadInvitation(account: DBAccount): InvitationResponse? = when (account.type) {
        DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
        DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
        else -> null
    }

    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val eventStore = AppContainer.eventDataStore()
        // A missing access token is replaced rather than skipped, so the request is still sent.
        val accessToken = account.accessToken ?: ""
        var invitationResponse: InvitationResponse? = null
        val api =
            InvitationTokenRequest(accessToken, eventStore)
        // The request runs on the store's dispatcher; a result that is neither Success nor Error
        // leaves the response null without reporting anything.
        val result = withContext(eventStore.dispatcher) { api() }
        if (result is NetworkResult.Success) {
            invitationResponse = result.data
        } else if (result is NetworkResult.Error) {
            // A missing HTTP code maps to 0, which falls into the generic failure branch of
            // eventsDataErrorReceived.
            eventsDataErrorReceived(account, result.httpCode?.toInt() ?: 0)
            Logger.log(result.exception)
        }
        return invitationResponse
    }

    /**
     * Same flow as loadEmailInvitation, but the request uses the account's third-party token and
     * params.
     */
    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val eventStore = AppContainer.eventDataStore()
        val tplToken = account.tplToken ?: ""
        val params = account.params
        val api = FetchWithCommonParamsContinuation(
            eventStore, tplToken, params)
        var invitationResponse: InvitationResponse? = null
        val result = withContext(eventStore.dispatcher) { api() }
        if (result is NetworkResult.Success) {
            invitationResponse = result.data
        } else if (result is NetworkResult.Error) {
            eventsDataErrorReceived(account, result.httpCode?.toInt() ?: 0)
            Logger.log(result.exception)
        }
        return invitationResponse
    }

    /**
     * Example: statusCode 401 posts error 1700 and removes the account; 500 or 0 posts 1703 and
     * keeps it.
     */
    private fun eventsDataErrorReceived(account: DBAccount, statusCode: Int) {
        when (statusCode) {
            401 -> {
                errors.postEvent(ErrorEvent(
                    1700,
                    "account.tpl.unauthorized"
                ))
                // The removal is launched, not awaited, so the error is posted first and the
                // caller continues before the account is gone.
                viewModelScope.launch { store.removeAccount(account) }
            }
            else -> errors.postEvent(ErrorEvent(
                1703,
                "account.tpl.invitations_failed"
            ))
        }
    }

    fun handleOnBackPressed(fragment: EventListFragment) {
        // The action runs in viewModelScope, so it is cancelled if the model is cleared before it
        // finishes.
        viewModelScope.launch { BackPressedAction(fragment, this@EventListViewModel)() }
    }

    /** Forgets an account (the accounts list's delete). */
    fun removeAccountClicked(account: DBAccount) {
        // Deletes directly through the account DAO, unlike the 401 path, which goes through
        // store.removeAccount.
        viewModelScope.launch { store.db.accountDao().delete(account) }
    }

    fun removeEventClicked(event: PrireRoEvent) {
        viewModelScope.launch {
            // The toolbar-clearing action is sent only after removeEvent has returned.
            store.removeEvent(event)
            actions.setEvent(EventAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null))
        }
    }

    enum class EventTimeStatus(internal val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");


        companion object {
            /**
             * Matching ignores case, and null or unknown strings fall back to PAST; for example,
             * "upcoming" gives UPCOMING and "xyz" gives PAST.
             */
            fun fromString(value: String?) =
                values().firstOrNull { it.statusString.equals(value, true) } ?: PAST

            /** A header row's status: its key is a status's lowercased name, or another category's id. */
            fun headerStatus(key: String) =
                values().firstOrNull { it.name.equals(key, true) } ?: UNKNOWN
        }

    }

    class Factory(owner: SavedStateOwner, arguments: Bundle?) :
        SavedStateFactoryBase(owner, arguments) {
        /**
         * Ignores key and modelClass, so every request yields an EventListViewModel with the
         * default store and IO dispatcher; the unchecked cast is only correct when T is
         * EventListViewModel.
         */
        override fun <T : ViewModelBase> create(key: String,
                                                 modelClass: Class<T>,
                                                 handle: SavedStateHandle): T = EventListViewModel(
            handle
        ) as T

    }

    companion object {
        fun popEventLockBackStack(manager: FragmentManager) {
            EventLockBackStack.pop(manager)
        }

        /**
         * Reads selectedEvent from AppContainer's store rather than from a model instance, so
         * callers need no view model.
         */
        fun requireSelectedEvent(): PrireRoEvent = AppContainer.eventDataStore().selectedEvent
    }

}
