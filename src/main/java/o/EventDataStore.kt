package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The event list's store: the app's database, and the dispatcher its reads and removals run on. */
class EventDataStore(val db: PrireRoDB, val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    /** The event the app shows now; there must be one. */
    val selectedEvent: PrireRoEvent get() = EventSession.current().currentEvent ?: throw IllegalStateException("No event selected")

    suspend fun removeAccount(account: DBAccount) = db.accountDao().delete(account)

    suspend fun removeEvent(event: PrireRoEvent) {
        event.appEIDPID?.let { db.eventDao().deleteByKey(it) }
    }
}
