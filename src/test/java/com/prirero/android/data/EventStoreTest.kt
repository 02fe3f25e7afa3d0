/*
 * Builds an in-memory Room database for PrireRoDB and exercises its event DAO: save, fetchAll,
 * deleteByKey and the events flow. The second save, a copy with a new stage, must replace the
 * first row rather than add one, since fetchAll is expected to return two events. Whole events are
 * compared with equals, so the languages list, config map and User must survive the round trip
 * intact.
 */
package com.prirero.android.data

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local event store: Room builds PrireRoDB through PrireRoDB_Impl. */
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    @Test
    fun savedEventsAreReadBackReplacedAndDeletedByKey() = runBlocking {
        // allowMainThreadQueries lets the DAO run on the blocking test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
            .allowMainThreadQueries().build()
        val dao = db.eventDao()
        val event = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1p1", languages = listOf("en"),
            eventConfig = mapOf("theme" to "dark"), user = User("a@example.com", true), activeEvent = true)
        dao.save(event)
        dao.save(event.copy(stage = "live"))
        dao.save(PrireRoEvent(eid = "e2", appEIDPID = "e2p2"))
        // The list comparison is order-sensitive, so fetchAll is expected to return e1 before e2.
        assertEquals(listOf(event.copy(stage = "live"), PrireRoEvent(eid = "e2", appEIDPID = "e2p2")), dao.fetchAll())
        dao.deleteByKey("e1p1")
        // first() takes the flow's current value, which must no longer contain e1p1 after the
        // delete.
        assertEquals(listOf("e2p2"), dao.eventsFlow().first().map { it.appEIDPID })
        db.close()
    }
}
