/*
 * Exercises the conversation screen from PrireRoActivity against a local BackendServer. The test
 * navigates with a MessageNavDoc, types into the message input and taps send. It then checks both
 * the ConversationAdapter's rows and the body the server kept under conversations/send. A second
 * test builds PrireRoEditText from a Robolectric attribute set and checks where each custom
 * attribute lands on its inner views. Server start, idleUntil polling and teardown follow the same
 * pattern as the other tests here.
 */
package com.prirero.android.conv

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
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
 * A conversation from the app's start: its screen opens with the chat's name; a typed message is
 * shown at once as the user's own, sending, and its send script reaches the stand-in backend; the
 * next one follows it; an empty one is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationScreenTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        server.stop()
        // The current event set in the first test is cleared, so a later test does not start with
        // pid "p1".
        EventSession.current().currentEvent = null
    }

    /**
     * The participants map {p2: Ann} in dsContext is what the sent message's participants must
     * equal. "c1" names the conversation.
     */
    private val docJson = """{"navtype": "conversation_nav", "chatName": "Ann and me",
        "dsContext": {"conversation_id": "c1", "participants": {"p2": "Ann"}},
        "mustacheTemplates": {"message_id": "{{_id}}", "conversation_id": "{{conversation_id}}", "text": "{{body}}"},
        "actions": {"sendButton": {"path": "conversations/send"}}}"""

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
    fun aMessageIsShownAsSendingAndSent() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // pid "p1" is what the first row must report as its pid, which marks the message as the
        // user's own.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1")
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson, MessageNavDoc::class.java)
        activity.navigator.navigate(NavDirectionsType.fromNavString("conversation_nav").fragmentDestination,
            android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        val view = screen.requireView()
        assertEquals("Ann and me", view.findViewById<Toolbar>(R.id.toolbar).title)
        val list = view.findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as ConversationAdapter

        // Sending with an empty input adds no row, as the itemCount of 0 below shows.
        view.findViewById<Button>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, adapter.itemCount)

        view.findViewById<EditText>(R.id.message_input).setText("Hello")
        view.findViewById<Button>(R.id.send_button).performClick()
        // The wait is on the server having the body. The row itself was checked as present once
        // that holds.
        idleUntil { sent() != null }
        assertEquals(1, adapter.itemCount)
        val row = adapter.getItem(0)
        assertEquals("Hello", row.text)
        assertEquals("p1", row.pid)
        // The row is still flagged as sending when the body has already reached the server.
        assertTrue(row.sending)
        // The input is cleared as part of a send.
        assertEquals("", view.findViewById<EditText>(R.id.message_input).text.toString())
        val body = ObjectMapperFactory.getObjectMapper().readTree(sent())
        assertEquals("Hello", body.path("message").path("body").asText())
        assertEquals(mapOf("p2" to "Ann"), ObjectMapperFactory.getObjectMapper().convertValue(body.path("message").path("participants"), Map::class.java))

        // the reply follows the first message
        view.findViewById<EditText>(R.id.message_input).setText("Still there?")
        view.findViewById<Button>(R.id.send_button).performClick()
        idleUntil { sent()!!.contains("Still there?") }
        // The second message's previous_message_id equals the first row's messageId, which chains
        // the reply to it.
        assertEquals(row.messageId, ObjectMapperFactory.getObjectMapper().readTree(sent()).path("message").path("previous_message_id").asText())
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun aDetailsFieldReadsItsAttributesInTheirOrder() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Attribute values are given as strings; the colour is in #AARRGGBB form.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.pe_hint, "Rename")
            .addAttribute(R.attr.pe_text, "Chat")
            .addAttribute(R.attr.pe_hintColor, "#FF112233")
            .addAttribute(R.attr.pe_mode, "picker")
            .build()
        val field = PrireRoEditText(activity, attrs)
        assertEquals("Rename", field.editText.hint.toString())
        assertEquals("Chat", field.editText.text.toString())
        // 0xFF112233 is a Long literal; toInt() keeps the same 32 ARGB bits that the parsed colour
        // has.
        assertEquals(0xFF112233.toInt(), field.editText.currentHintTextColor)
        // In "picker" mode the container stays visible.
        assertEquals(View.VISIBLE, field.container.visibility)
    }
}
