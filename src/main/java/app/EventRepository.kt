package app

import androidx.lifecycle.LiveData

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount

import kotlinx.coroutines.flow.Flow
import o.EventApi

/**
 * Storage for accounts, events and event entries. Suspend members are one-shot calls, while the
 * Flow and LiveData members keep emitting updates.
 */
interface EventRepository {
    /** The local store, the requests (as `api` and as `service`) and the current event. */
    val database: PrireRoDB
    val api: EventApi
    val service: EventApi

    /** The dispatcher the repository's requests run on. */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
    val event: PrireRoEvent

    /** A value as the map of its JSON fields, as request bodies take it. */
    fun toMap(value: Any): Map<String, Any?>

    suspend fun countAccounts(): Int
    suspend fun saveAccount(dbAccount: DBAccount)
    fun accountsFlow(): Flow<List<DBAccount>>

    suspend fun updateAccount(dbAccount: DBAccount)

    suspend fun findEvent(id: String?, domain: String): PrireRoEvent?

    suspend fun updateEvent(prireRoEvent: PrireRoEvent)

    suspend fun getEvents(): List<PrireRoEvent>
    suspend fun getCurrentEvent(): PrireRoEvent?

    fun eventsFlow(): Flow<List<PrireRoEvent>>
    fun eventLiveData(): LiveData<PrireRoEvent>

    suspend fun saveEvent(prireRoEvent: PrireRoEvent)
    suspend fun deleteEvent(id: String?)

    fun observeEvents(): Flow<List<PrireRoEvent>>

    /**
     * Entries are selected by data center, account id and event name together.
     */
    fun observeEntries(dataCenter: String, accountId: Int, eventName: String): Flow<EventEntry>
    suspend fun insertEntry(entry: EventEntry)

    suspend fun countEvents(): Int

    /** The active event (the one the app shows), null when none is. */
    val activeEvent: PrireRoEvent?

    /** The token of the user's session on the event's node; logout clears it. */
    val sessionToken: java.util.concurrent.atomic.AtomicReference<String>

    val accountDao: com.prirero.android.domain.db.AccountDao

    /** Forgets how the event was activated (its activation key), so it is not opened again by it. */
    suspend fun clearActivation(event: PrireRoEvent)

    /** The accounts that the event with this activation code was installed from. */
    suspend fun accountsForEvent(actCode: String?): List<DBAccount>

    /** The event stays installed but is no longer the active one. */
    suspend fun deactivateEvent(event: PrireRoEvent)

    companion object {
        /** A raw JSON object of request parameters as a map; malformed text throws. */
        @JvmStatic
        fun parseMap(rawQuery: String): Map<String, Any> =
            com.prirero.android.utils.ObjectMapperFactory.getObjectMapper()
                .readValue(rawQuery, object : com.fasterxml.jackson.core.type.TypeReference<Map<String, Any>>() {})
    }
}
