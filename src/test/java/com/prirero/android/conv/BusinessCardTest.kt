/*
 * Tests a business card from a started PrireRoActivity against a BackendServer. It sets an event
 * whose user is u1 and checks that the view model's recipients begin with u1. It then sends a card
 * request to peer p7 and opens document d3. Each request is checked by reading back what was
 * posted to its path, and opening is checked by counting the parser's emissions.
 */
package com.prirero.android.conv

import android.os.Looper
import java.time.Duration
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.CardDetailsViewModel
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A business card from the app's start: the people to exchange cards with list the current user
 * first; a card request goes to the peer through the business-card script at the stand-in
 * backend, and a card's document opens through its script once the screen is told.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessCardTest {
    private val server = BackendServer.start(0).also {
        // The URL property is set in the initializer so it is in place before the activity starts.
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        server.stop()
        // Clears the event this test puts in the session, so it does not remain after the test.
        EventSession.current().currentEvent = null
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            // idleFor advances the main looper's clock by 100 ms each round, so delayed posts also
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        // Unlike a quiet return, running out of the 250 rounds fails the test here with "timed
        // out".
        assertTrue("timed out", condition())
    }

    /**
     * A GET that fails, such as when nothing was posted yet, gives null.
     */
    private fun posted(path: String) = runCatching { runBlocking { ApiClient().request("GET", path) } }.getOrNull()

    @Test
    fun aCardRequestIsSentAndADocumentOpened() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The user id u1 is what the first recipient is expected to carry.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u1"))
        val model = CardDetailsViewModel()
        val recipients = mutableListOf<List<Pair<String, String>>>()
        // Records every emission; the check looks at the first pair's first element in the latest
        // list.
        model.recipients.observeForever { recipients.add(it) }
        idleUntil { recipients.isNotEmpty() }
        assertEquals("u1", recipients.last().first().first)

        model.sendRequest("p7")
        idleUntil { posted("business-cards/send-request") != null }
        // The posted body must name the peer as "peerId":"p7".
        assertTrue(posted("business-cards/send-request")!!.contains("\"peerId\":\"p7\""))

        var told = 0
        // Counts each value the parser delivers from here on; exactly one is expected once the
        // document is opened.
        model.parser.observeForever { told++ }
        model.openDocument("d3")
        idleUntil { posted("actions/open-document") != null }
        assertEquals(1, told)
        assertTrue(posted("actions/open-document")!!.contains("\"id\":\"d3\""))
    }
}
