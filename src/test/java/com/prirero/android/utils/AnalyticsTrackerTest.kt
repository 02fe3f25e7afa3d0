/*
 * Tests RemoteTracker on its own, without AnalyticsManager: the current event's nodeUrl plus the
 * prirero.tracker.path property give the address, and the BackendServer records what arrives. The
 * first test sends a refused do-not-track event and an accepted one, then checks the single
 * record's fields. The second test leaves the path unset and expects a refusal.
 */
package com.prirero.android.utils

import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import o.EventSession
import o.RemoteTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Analytics events go from the app to the node's tracker (the stand-in server records them). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    /**
     * Each test instance gets its own server on a free port.
     */
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        System.clearProperty("prirero.tracker.path")
        EventSession.getInstance().currentEvent = null
    }

    /**
     * Polls up to 10 s until count records exist, then returns everything received, so size checks
     * catch both missing and extra records.
     */
    private fun tracked(count: Int): List<Map<String, Any>> {
        val end = System.currentTimeMillis() + 10_000
        while (server.tracked().size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return server.tracked()
    }

    @Test
    fun screenViewIsRecordedWithItsPropertiesAndDoNotTrackIsNot() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", nodeUrl = "http://127.0.0.1:${server.port()}")
        System.setProperty("prirero.tracker.path", "/api/v1/track")
        val tracker = RemoteTracker(dispatcher = Dispatchers.IO)

        // The doNotTrack event is refused and nothing is sent, so tracked(1) returning one record
        // shows that only nav2 arrived.
        assertFalse(tracker.trackEvent(PrireRoAnalyticsEvent("view", "nav1", "list_nav", jitter = 0, doNotTrack = true)))
        assertTrue(tracker.trackEvent(PrireRoAnalyticsEvent("view", "nav2", "list_nav", jitter = 0)))

        val events = tracked(1)
        assertEquals(1, events.size)
        assertEquals("view", events[0]["name"])
        assertEquals("nav2", events[0]["document_id"])
        assertEquals("list_nav", events[0]["document_type"])
        // app_version and session_id are not part of the event given; they appear in the record
        // the tracker sends.
        assertEquals("2.10.1", events[0]["app_version"])
        assertTrue((events[0]["session_id"] as String).isNotEmpty())
    }

    @Test
    fun nothingIsTrackedWithoutATrackerPath() {
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "e1", nodeUrl = "http://127.0.0.1:${server.port()}")
        // stop() clears prirero.tracker.path, so here trackEvent answers false even though a
        // nodeUrl is set.
        assertFalse(RemoteTracker().trackEvent(PrireRoAnalyticsEvent("view", "nav1", "list_nav", jitter = 0)))
    }
}
