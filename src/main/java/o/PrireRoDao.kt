package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.flow.Flow

/** The local event store's queries (implemented by PrireRoDao_Impl). */
interface PrireRoDao {
    suspend fun save(event: PrireRoEvent)

    suspend fun fetchAll(): List<PrireRoEvent>

    suspend fun deleteByKey(key: String)

    fun eventsFlow(): Flow<List<PrireRoEvent>>

    suspend fun fetchList(): List<PrireRoEvent>?

    suspend fun clearAll()
}
