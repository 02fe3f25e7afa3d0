/*
 * Tests AnalyticsManager end to end against a BackendServer on a free port. The first test points
 * the current event's nodeUrl at the server and sets prirero.tracker.path, so tracked events land
 * in server.tracked(). The second test sets prirero.mixpanel.url and fires a contact export
 * through an EXECUTE_FUNCTION broadcast, then reads the Mixpanel payloads from
 * server.mixpanelEvents(). Delivery is asynchronous, so both tests poll with a deadline, and
 * stop() restores the Mixpanel URL that was there before.
 */
package com.prirero.android.utils

import app.AnalyticsManager
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.os.Looper
import o.BroadcastManager
import java.net.URLEncoder

/** The dispatcher: a screen view and a tapped item reach the node's tracker; a do-not-track user's do not. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {
    private val server = BackendServer.start(0)
    /**
     * Captured when the instance is built, before any test changes it, so stop() can put back the
     * earlier value or clear the property if there was none.
     */
    private val mixpanelUrl = System.getProperty("prirero.mixpanel.url")

    @After
    fun stop() {
        server.stop()
        System.clearProperty("prirero.tracker.path")
        mixpanelUrl?.let { System.setProperty("prirero.mixpanel.url", it) } ?: System.clearProperty("prirero.mixpanel.url")
        EventSession.getInstance().currentEvent = null
    }

    @Test
    fun screenViewAndTapReachTheTrackerAndDoNotTrackStops() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "e1", nodeUrl = "http://127.0.0.1:${server.port()}")
        EventSession.getInstance().currentEvent = event
        System.setProperty("prirero.tracker.path", "/api/v1/track")
        val manager = AnalyticsManager.getInstance()
        // The current event and tracker path are set before initialize, which must report true.
        assertTrue(manager.initialize(activity.applicationContext))

        // track answers true for events it accepts and false for the do-not-track user below.
        assertTrue(manager.track(PrireRoAnalyticsEvent("screen_view", "nav1", "list_nav", jitter = 0)))
        assertTrue(manager.track(PrireRoAnalyticsEvent("item_tapped", "doc7", "document", jitter = 0)))
        // Waits up to 30 s for two records; if either event is missing, the set comparison fails.
        val end = System.currentTimeMillis() + 30_000
        while (server.tracked().size < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(setOf("screen_view", "item_tapped"), server.tracked().map { it["name"] }.toSet())

        // Setting doNotTrack on the current event's user makes the next track call refuse the
        // event.
        event.user = User(doNotTrack = true)
        assertFalse(manager.track(PrireRoAnalyticsEvent("screen_view", "nav2", "list_nav", jitter = 0)))
        // A 300 ms real-time pause gives a wrongly sent request time to arrive, so a count that
        // stays at 2 shows nothing was sent.
        Thread.sleep(300)
        assertEquals(2, server.tracked().size)
    }

    /** The contact exports Mixpanel received (the SDK also sends its own events). */
    private fun contactExports(count: Int, match: (Map<*, *>) -> Boolean = { true }): List<Map<*, *>> {
        // Polls every 50 ms until at least count matching exports are in; on timeout it returns an
        // empty list, so the caller's last() throws and isNotEmpty() is false.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Only events named export_contact_evt count, and match is applied to their properties
            // maps.
            val sent = server.mixpanelEvents().filter { it["event"] == "export_contact_evt" }
                .map { it["properties"] as Map<*, *> }.filter(match)
            if (sent.size >= count) return sent
            Thread.sleep(50)
        }
        return emptyList()
    }

    @Test
    fun aContactExportReachesMixpanelUnderTheEventsToken() {
        // Set before the activity is built, so the trackers created by initialize send to this
        // server.
        System.setProperty("prirero.mixpanel.url", "http://127.0.0.1:${server.port()}/api/v1/mixpanel")
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "e1", mixPanelPID = "person-1", stage = "production", mixpanelToken = "tok-1")
        EventSession.getInstance().currentEvent = event
        val manager = AnalyticsManager.getInstance()
        manager.initialize(activity.applicationContext)
        // The target is a nativeaddressbook function whose query is the URL-encoded contact JSON.
        val exportContact = Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://nativeaddressbook?" + URLEncoder.encode("""{"first_name":"Ada"}""", "UTF-8"))

        // sendBroadcastSync delivers to receivers on this thread; idling then runs main-looper
        // work they posted, and flushTrackers pushes queued events out.
        BroadcastManager.getInstance(activity).sendBroadcastSync(exportContact)
        shadowOf(Looper.getMainLooper()).idle()
        manager.flushTrackers()
        val properties = contactExports(1).last()
        assertEquals("tok-1", properties["token"])
        assertEquals("e1", properties["eid"])
        assertEquals("person-1", properties["pid"])
        assertEquals("production", properties["env"])

        // anonymous analytics leave the person out
        event.isAnonymousAnalytics = true
        // initialize runs again after the flag changes, before the second export is sent.
        manager.initialize(activity.applicationContext)
        BroadcastManager.getInstance(activity).sendBroadcastSync(exportContact)
        shadowOf(Looper.getMainLooper()).idle()
        manager.flushTrackers()
        // The filter skips the first export, which carries pid, so only an export sent without a
        // pid can satisfy it.
        assertTrue(contactExports(1) { !it.containsKey("pid") }.isNotEmpty())
    }
}
