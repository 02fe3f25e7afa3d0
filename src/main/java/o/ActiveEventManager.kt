/*
 * Checks and waits on the app's active event. isActiveEvent reads an event inside a Room
 * transaction and compares its ids, saveAccount stores an email account for the current user on
 * the shared scope, and subscribe either notifies a listener at once or keeps it in a map keyed by
 * event.
 */
package o

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveEventManager private constructor(
    @JvmField val repository: EventRepository,
    @JvmField val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher
) {

    // Listeners waiting for an event to become active
    @JvmField
    val listeners = ArrayMap<PrireRoEvent, MutableList<EventActiveListener>>()

    constructor(repository: EventRepository) :
            this(repository, AppSession.applicationScope, Dispatchers.Main)

    suspend fun isActiveEvent(eid: String?, pid: String?): Boolean {
        // The transaction result is cast to a nullable event, and a null result makes the method
        // return false.
        val event = repository.database.withTransaction(ClearAllLambda(repository, null)) as PrireRoEvent?

        return event?.let {
            // This return exits isActiveEvent itself, not just the let block, and both ids must
            // match exactly, so a null eid matches only an event whose eid is also null.
            return event.eid == eid && event.pid == pid
        } ?: false
    }

    fun saveAccount(email: String, eventId: String, onComplete: () -> Unit) {
        // The save runs in the session-wide scope rather than the caller's, and onComplete runs
        // only after repository(account) has returned.
        scope.launch {
            val account = DBAccount(
                email = email,
                type = DBAccount.Type.Email,
                userId = UserProvider.instance.currentUser().id(),
                currentEvent = eventId
            )
            repository(account)
            onComplete()
        }
    }


    fun subscribe(event: PrireRoEvent, listener: EventActiveListener) {

        // If event is active now
        val lastActiveEvent = AppSession.state().activeEvent
        if (lastActiveEvent != null && event == lastActiveEvent) {
            // activeEvent is read a second time here, so if it became null after the check above
            // this throws instead of notifying.
            listener.onEventActive(AppSession.state().activeEvent ?: throw UninitializedPropertyAccessException())
        } else {
            // Save listener in map
            val listeners = if (listeners.containsKey(event)) {
                listeners[event]
            } else {
                ArrayList<EventActiveListener>().also {
                    listeners[event] = it
                }
            }

            listeners?.apply {
                add(listener)
            }
        }
    }

    interface EventActiveListener {
        fun onEventActive(event: PrireRoEvent)
    }
}
