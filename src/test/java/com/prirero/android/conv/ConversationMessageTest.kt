package com.prirero.android.conv

import android.os.Looper
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.ConversationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A conversation's message from the app's start: it is shown at once and sent by the doc's send
 * script (the stand-in backend keeps it); the script's answer is the sent message, its failure the
 * error; an empty message is neither shown nor sent.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationMessageTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() = server.stop()

    private val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"navtype": "conversation_nav",
        "dsContext": {"conversation_id": "c1"}, "actions": {"sendButton": {"path": "conversations/send"}}}""",
        MessageNavDoc::class.java)

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun sent() = runCatching { runBlocking { ApiClient().request("GET", "conversations/send") } }.getOrNull()

    @Test
    fun aMessageIsShownAndSent() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val model = ConversationViewModel(doc, "c1")
        model.sendMessage("Hello", mapOf("p2" to "Ann"))
        idleUntil { model.sentMessages.value != null }
        assertEquals("Hello", model.messages.value!!["body"])
        assertEquals("c1", model.messages.value!!["conversation_id"])
        val body = ObjectMapperFactory.getObjectMapper().readTree(sent())
        assertEquals("Hello", body.path("message").path("body").asText())
        assertEquals(mapOf("p2" to "Ann"), model.sentMessages.value!!["message"].let { (it as Map<*, *>)["participants"] })
        // the first message of a conversation follows its root and starts it
        assertEquals("root", body.path("message").path("previous_message_id").asText())
        assertTrue(body.path("brand_new").asBoolean())
        assertEquals(4, body.path("version").asInt())
    }

    @Test
    fun anEmptyMessageIsNotSentAndAFailedSendIsTheError() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val model = ConversationViewModel(doc, "c1")
        model.sendMessage("", emptyMap())
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.messages.value)
        assertNull(sent())

        server.put("answers/conversations/send", mapOf("error_code" to 500))
        model.sendMessage("Again", emptyMap(), "m7")
        idleUntil { model.errors.value != null }
        assertEquals("Again", model.messages.value!!["body"])
        assertNull(model.sentMessages.value)
        // a reply follows the message before it and does not start the conversation
        assertTrue(sent()!!.contains("\"previous_message_id\":\"m7\""))
        assertTrue(sent()!!.contains("\"brand_new\":false"))
    }
}
