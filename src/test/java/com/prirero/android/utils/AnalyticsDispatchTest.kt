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

/** The dispatcher: a screen view and a tapped item reach the node's tracker; a do-not-track user's do not. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatchTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() {
        server.stop()
        System.clearProperty("prirero.tracker.path")
        EventSession.getInstance().currentEvent = null
    }

    @Test
    fun screenViewAndTapReachTheTrackerAndDoNotTrackStops() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val event = PrireRoEvent(eid = "e1", nodeUrl = "http://127.0.0.1:${server.port()}")
        EventSession.getInstance().currentEvent = event
        System.setProperty("prirero.tracker.path", "/api/v1/track")
        val manager = AnalyticsManager.getInstance()
        assertTrue(manager.initialize(activity.applicationContext))

        assertTrue(manager.track(PrireRoAnalyticsEvent("screen_view", "nav1", "list_nav", jitter = 0)))
        assertTrue(manager.track(PrireRoAnalyticsEvent("item_tapped", "doc7", "document", jitter = 0)))
        val end = System.currentTimeMillis() + 10_000
        while (server.tracked().size < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(setOf("screen_view", "item_tapped"), server.tracked().map { it["name"] }.toSet())

        event.user = User(doNotTrack = true)
        assertFalse(manager.track(PrireRoAnalyticsEvent("screen_view", "nav2", "list_nav", jitter = 0)))
        Thread.sleep(300)
        assertEquals(2, server.tracked().size)
    }
}
