/*
 * Implements EventRepository over a Retrofit EventApi and the PrireRoDB store, sending account and
 * event reads and writes straight to their DAOs. The current event comes from three places: the
 * request client's event, the session's currentEvent, and the stored event flagged activeEvent.
 * Entries exist only in memory. Deactivation rewrites the stored row and clears the session's
 * event when it is the same one.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import o.EventApi
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The app's event repository (AppServices builds the one instance): requests through the Retrofit
 * service, accounts and events in the local store. The current event is the one the app's request
 * client holds; entries are kept for the process.
 */
class ApiRepository(override val api: EventApi, override val database: PrireRoDB) : EventRepository {
    /**
     * New entries replace the whole list, so collectors of this flow see each new list; nothing
     * here is persisted.
     */
    private val entries = MutableStateFlow<List<EventEntry>>(emptyList())

    override val service: EventApi get() = api

    override val event: PrireRoEvent get() = ApiClient.shared.event

    /**
     * Jackson's convertValue writes the value out and reads it back as a map, so its keys follow
     * the shared mapper's naming settings.
     */
    override fun toMap(value: Any): Map<String, Any?> =
        jsonMapper().convertValue(value, object : TypeReference<Map<String, Any?>>() {})

    /**
     * Counts the first list the accounts flow emits, so it suspends until the DAO's observation
     * yields one.
     */
    override suspend fun countAccounts(): Int = accountsFlow().first().size

    override suspend fun saveAccount(dbAccount: DBAccount) = database.accountDao().save(dbAccount)

    override fun accountsFlow(): Flow<List<DBAccount>> = database.accountDao().observeAccounts()

    /**
     * Same DAO save as saveAccount: an update rewrites the whole row.
     */
    override suspend fun updateAccount(dbAccount: DBAccount) = database.accountDao().save(dbAccount)

    /**
     * Both fields must match, so a null id finds only events whose eid is null.
     */
    override suspend fun findEvent(id: String?, domain: String): PrireRoEvent? =
        getEvents().firstOrNull { it.eid == id && it.pid == domain }

    override suspend fun updateEvent(prireRoEvent: PrireRoEvent) = database.eventDao().save(prireRoEvent)

    override suspend fun getEvents(): List<PrireRoEvent> = database.eventDao().fetchAll()

    /**
     * If several stored events are flagged active, the DAO's list order decides which one is
     * returned.
     */
    override suspend fun getCurrentEvent(): PrireRoEvent? = getEvents().firstOrNull { it.activeEvent }

    override fun eventsFlow(): Flow<List<PrireRoEvent>> = database.eventDao().eventsFlow()

    /**
     * mapNotNull drops lists with no active event instead of emitting null.
     */
    override fun eventLiveData(): LiveData<PrireRoEvent> =
        eventsFlow().mapNotNull { events -> events.firstOrNull { it.activeEvent } }.asLiveData()

    override suspend fun saveEvent(prireRoEvent: PrireRoEvent) = database.eventDao().save(prireRoEvent)

    /**
     * A null id is ignored rather than passed to the DAO.
     */
    override suspend fun deleteEvent(id: String?) {
        if (id != null) database.eventDao().deleteByKey(id)
    }

    override fun observeEvents(): Flow<List<PrireRoEvent>> = eventsFlow()

    /**
     * Emits the last matching entry whenever the list changes; inserting an entry equal to that
     * one emits nothing new, because EventEntry is a data class and distinctUntilChanged compares
     * by equality.
     */
    override fun observeEntries(dataCenter: String, accountId: Int, eventName: String): Flow<EventEntry> =
        entries.mapNotNull { list ->
            list.lastOrNull { it.dataCenter == dataCenter && it.accountId == accountId && it.eventName == eventName }
        }.distinctUntilChanged()

    override suspend fun insertEntry(entry: EventEntry) {
        // Earlier entries are kept, so the list grows for as long as the process lives.
        entries.value = entries.value + entry
    }

    override suspend fun countEvents(): Int = getEvents().size

    /**
     * The session's event, which can differ from getCurrentEvent and from event.
     */
    override val activeEvent: PrireRoEvent? get() = o.EventSession.current().currentEvent

    override val sessionToken = java.util.concurrent.atomic.AtomicReference("")

    override val accountDao get() = database.accountDao()

    /**
     * Saves a copy with the auth key removed and activation cleared, leaving activeEvent
     * unchanged.
     */
    override suspend fun clearActivation(event: PrireRoEvent) =
        database.eventDao().save(event.copy(authKey = null, isActivating = false))

    /**
     * A null actCode yields an empty list, because the filter then rejects every account.
     */
    override suspend fun accountsForEvent(actCode: String?): List<DBAccount> =
        accountsFlow().first().filter { actCode != null && it.currentEvent == actCode }

    override suspend fun deactivateEvent(event: PrireRoEvent) {
        // Unlike clearActivation, this also clears activeEvent. The session is cleared only when
        // its event has the same appEIDPID, so deactivating another event leaves it untouched.
        database.eventDao().save(event.copy(authKey = null, isActivating = false, activeEvent = false))
        if (o.EventSession.current().currentEvent?.appEIDPID == event.appEIDPID) o.EventSession.current().currentEvent = null
    }

    companion object {
        /**
         * The factory's shared mapper, used by toMap and by the Retrofit converter.
         */
        @JvmStatic
        fun jsonMapper(): ObjectMapper = ObjectMapperFactory.getObjectMapper()

        /** Retrofit reads and writes bodies with the app's one Jackson mapper. */
        @JvmStatic
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(jsonMapper())
    }
}
