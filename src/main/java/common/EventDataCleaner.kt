package common

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import o.EventSession

/** Clears an event's data: its row in the local store, and the session's event when it is this one. */
class EventDataCleaner(private val database: PrireRoDB) {
    suspend fun clearEventData(event: PrireRoEvent) {
        event.appEIDPID?.let { database.eventDao().deleteByKey(it) }
        val session = EventSession.getInstance()
        if (session.currentEvent?.appEIDPID == event.appEIDPID) {
            session.currentEvent = null
        }
    }
}
