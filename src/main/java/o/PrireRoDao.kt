package o

import androidx.lifecycle.LiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.flow.Flow

/** The local event store's queries (implemented by PrireRoDao_Impl). */
interface PrireRoDao {
    suspend fun save(event: PrireRoEvent)

    suspend fun fetchAll(): List<PrireRoEvent>

    suspend fun deleteByKey(key: String)

    fun eventsFlow(): Flow<List<PrireRoEvent>>

    suspend fun fetchList(): List<PrireRoEvent>?

    /** The active event (the one the app shows), or null. */
    suspend fun clearAll(): PrireRoEvent?

    /** The cached response stored for an endpoint, its parameters' hash and an event, as it changes. */
    fun observe(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?>

    suspend fun saveResponse(response: DBCachedResponse)

    /** The cached response of a data source query (the slot loaders' name for [observe]). */
    fun query(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?> =
        observe(endPoint, paramsHash, appEIDPID)

    /** The cached response of an endpoint (the filter categories' name for [observe]). */
    fun observeResponse(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?> =
        observe(endPoint, paramsHash, appEIDPID)

    /** The cached response of a blocks request (the block loaders' name for [observe]). */
    fun getBlocks(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?> =
        observe(endPoint, paramsHash, appEIDPID)

    /** The cached response of a document (a note) by its URL, body hash and parent event, as it changes. */
    fun documentFlow(endPoint: String, paramsHash: Int, appEIDPID: String?): Flow<DBCachedResponse?> =
        observe(endPoint, paramsHash, appEIDPID)

    /** The accounts table, as it changes. */
    fun accountsFlow(): Flow<List<DBAccount>>

    /** The active event (null when none), as it changes. */
    fun currentEventLive(): LiveData<PrireRoEvent?>
}
