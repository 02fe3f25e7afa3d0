/*
 * Stores events and cached responses in Room, with hand-written bindings and row readers in place
 * of generated ones. Writes go through insertEvent or insertResponse inside a transaction on
 * Room's coroutine executor. Reads acquire a RoomSQLiteQuery, run it through read or an inline
 * cursor, and turn each row back into an event with event. List, map and user fields go out as
 * JSON text via json and come back through JsonReaders. The flows re-run their query whenever Room
 * reports a change to the events or responses table.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.prirero.android.domain.db.AccountDao
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.map
import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * The event store's queries over Room (the part Room's compiler would generate): list, map and
 * user columns are kept as JSON text, read back with JsonReaders.
 */
class PrireRoDao_Impl(val database: RoomDatabase) : PrireRoDao {
    private val deleteByKeyStatement = EventDeleteQuery(database)
    private val insertResponse = ResponseInsertQuery(database)

    /**
     * INSERT OR REPLACE means that saving an event whose primary key already exists overwrites
     * that row instead of failing.
     */
    private val insertEvent = object : EntityInsertionAdapter<PrireRoEvent>(database) {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `events` (" +
            COLUMNS.joinToString(",") { "`$it`" } + ") VALUES (" + COLUMNS.joinToString(",") { "?" } + ")"

        override fun bind(statement: SupportSQLiteStatement, entity: PrireRoEvent) {
            // This list must stay in the same order as COLUMNS, since the Nth value binds to the
            // Nth placeholder; both hold 28 entries.
            val values = listOf(
                entity.eid, entity.pid, entity.appEIDPID, entity.actCode, entity.authKey, entity.imgUrl,
                entity.isActivating, entity.isInvitation, entity.isTestEvent, json(entity.languages),
                entity.mixPanelPID, entity.activationUUID, entity.privateKey, json(entity.manifest),
                entity.nodeUrl, entity.parentEvent, entity.categoryId, json(entity.eventDescription),
                json(entity.eventSettings), json(entity.eventConfig), json(entity.metadata), json(entity.user),
                entity.timeZoneName, entity.stage, entity.activeEvent, entity.isActivationStoryboardChecked,
                json(entity.anonymizedConfig), entity.anonymizedPid
            )
            values.forEachIndexed { index, value ->
                when (value) {
                    // SQLite parameters are 1-based, so value 0 binds at position 1. Booleans are
                    // stored as 1 or 0, which b reads back with != 0; every other non-null value,
                    // including JSON text, is bound as its string.
                    null -> statement.bindNull(index + 1)
                    is Boolean -> statement.bindLong(index + 1, if (value) 1 else 0)
                    else -> statement.bindString(index + 1, value.toString())
                }
            }
        }
    }

    override suspend fun save(event: PrireRoEvent) {
        CoroutinesRoom.execute(database, true, Callable {
            // The transaction wraps a single insert so that a failure leaves the table unchanged;
            // setTransactionSuccessful must run before endTransaction or the insert is rolled
            // back.
            database.beginTransaction()
            try {
                insertEvent.insert(event)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun fetchAll(): List<PrireRoEvent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM events", 0)
        // read releases the query back to Room's pool after this one run.
        return CoroutinesRoom.execute(database, false, null, Callable { read(query) })
    }

    override suspend fun deleteByKey(key: String) {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement comes from a shared pool and is returned in the outer finally, even
            // when the delete throws.
            val statement = deleteByKeyStatement.acquire()
            statement.bindString(1, key)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByKeyStatement.release(statement)
            }
        })
    }

    override fun eventsFlow(): Flow<List<PrireRoEvent>> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM events", 0)
        // release is false because the flow re-runs this same query object on every change to the
        // events table; releasing it after the first read would hand a recycled query to later
        // runs.
        return CoroutinesRoom.createFlow(database, false, arrayOf("events"), Callable { read(query, false) })
    }

    override suspend fun fetchList(): List<PrireRoEvent>? = fetchAll()

    /**
     * Each call builds a new AccountDao on the same database.
     */
    override fun accountsFlow(): Flow<List<DBAccount>> = AccountDao(database).observeAccounts()

    /**
     * The live value is the first event with activeEvent true in each emission, or null when no
     * event is active or the table is empty.
     */
    override fun currentEventLive(): LiveData<PrireRoEvent?> =
        eventsFlow().map { events -> events.firstOrNull { it.activeEvent } }.asLiveData()

    override suspend fun clearAll(): PrireRoEvent? {
        // Returns the single row matching ACTIVE_EVENT, or null when no event has activeEvent = 1;
        // it only reads and removes nothing.
        val query = RoomSQLiteQuery.acquire(ACTIVE_EVENT, 0)
        return CoroutinesRoom.execute(database, false, null, Callable { read(query).firstOrNull() })
    }

    override fun observe(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM responses WHERE endPoint = ? AND paramsHash = ? AND appEIDPID = ?", 3
        )
        query.bindString(1, endPoint)
        query.bindLong(2, paramsHash.toLong())
        // A null appEIDPID is bound as the empty string, so it matches only rows whose appEIDPID
        // is stored as empty text, never rows holding SQL NULL.
        query.bindString(3, appEIDPID ?: "")
        return CoroutinesRoom.createFlow(database, false, arrayOf("responses"), Callable {
            val cursor = database.query(query, null)
            try {
                // Only the first matching row is used, and no match emits null; responseJson may
                // be SQL NULL and then stays null.
                if (!cursor.moveToFirst()) null
                else DBCachedResponse(
                    cursor.getString(cursor.getColumnIndexOrThrow("endPoint")),
                    cursor.getString(cursor.getColumnIndexOrThrow("appEIDPID")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("paramsHash")),
                    cursor.getColumnIndexOrThrow("responseJson").let { if (cursor.isNull(it)) null else cursor.getString(it) }
                )
            } finally {
                cursor.close()
            }
        })
    }

    override suspend fun saveResponse(response: DBCachedResponse) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertResponse.insert(response)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    private fun read(query: RoomSQLiteQuery, release: Boolean = true): List<PrireRoEvent> {
        val cursor = database.query(query, null)
        try {
            // cursor.count sizes the list up front. The cursor is always closed, and the query is
            // released only when release is true.
            val events = ArrayList<PrireRoEvent>(cursor.count)
            while (cursor.moveToNext()) events.add(event(cursor))
            return events
        } finally {
            cursor.close()
            if (release) query.release()
        }
    }

    private fun event(c: Cursor): PrireRoEvent {
        // s maps SQL NULL to null. m parses a column's JSON text into a map, so a NULL column
        // gives a null map rather than an empty one. getColumnIndexOrThrow throws when a column is
        // missing from the result.
        fun s(name: String): String? = c.getColumnIndexOrThrow(name).let { if (c.isNull(it)) null else c.getString(it) }
        fun b(name: String): Boolean = c.getInt(c.getColumnIndexOrThrow(name)) != 0
        fun m(name: String): Map<String, Any?>? = s(name)?.let { JsonReaders.readMap(it) }
        return PrireRoEvent(
            s("eid"), s("pid"), s("appEIDPID"), s("actCode"), s("authKey"), s("imgUrl"),
            b("isActivating"), b("isInvitation"), b("isTestEvent"), s("languages")?.let { JsonReaders.readStringList(it) },
            s("mixPanelPID"), s("activationUUID"), s("privateKey"), m("manifest"),
            s("nodeUrl"), s("parentEvent"), s("categoryId"), m("eventDescription"),
            m("eventSettings"), m("eventConfig"), m("metadata"), s("user")?.let { JsonReaders.readUser(it) },
            s("timeZoneName"), s("stage"), b("activeEvent"), b("isActivationStoryboardChecked"),
            m("anonymizedConfig"), s("anonymizedPid")
        )
    }

    /**
     * Null values stay null so that bind stores SQL NULL; otherwise the app's object mapper writes
     * the value as JSON text. For example, a languages list of en and de becomes ["en","de"].
     */
    private fun json(value: Any?): String? = value?.let { ObjectMapperFactory.getObjectMapper().writeValueAsString(it) }

    companion object {
        private const val ACTIVE_EVENT = "SELECT * FROM events WHERE activeEvent = 1 LIMIT 1"
        /**
         * The column order here sets the placeholder order in createQuery and must match the
         * values list in bind.
         */
        private val COLUMNS = listOf(
            "eid", "pid", "appEIDPID", "actCode", "authKey", "imgUrl", "isActivating", "isInvitation",
            "isTestEvent", "languages", "mixPanelPID", "activationUUID", "privateKey", "manifest", "nodeUrl",
            "parentEvent", "categoryId", "eventDescription", "eventSettings", "eventConfig", "metadata", "user",
            "timeZoneName", "stage", "activeEvent", "isActivationStoryboardChecked", "anonymizedConfig", "anonymizedPid"
        )

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
