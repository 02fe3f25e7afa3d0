/*
 * Drives the new-message screen against a local BackendServer that answers the participant search
 * and keeps each script's body. open() builds the activity, signs in user p1 "Me", and navigates
 * with a doc whose recipients and extra actions each test splices in. It also records navHost, so
 * a test can tell whether the screen is still the primary fragment after sending. sent() and
 * searched() read back what conversations/send and chats/participants_search received. The tests
 * cover a searched recipient, the pause before searching, the checks on recipients and text, and a
 * failed send versus a follow-up script.
 */
package com.prirero.android.conv

import android.os.Looper
import java.time.Duration
import android.widget.Filterable
import android.widget.ListView
import android.widget.TextView
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.EventSession
import o.MessageInputView
import shared.DialogHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The new-message screen from the app's start: participants searched by the search script at the
 * stand-in backend, one picked as a recipient, the message sent as a new conversation's first one
 * (the user first among its participants), then the screen closes. A message needs recipients
 * and a text.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        server.stop()
        EventSession.current().currentEvent = null
    }

    /**
     * recipients is spliced into the JSON array as is. followUp goes right after sendButton inside
     * actions, so it must begin with a comma, as the last test's argument does.
     */
    private fun docJson(recipients: String, followUp: String = "") = """{"navtype": "newmessage_nav", "title": "New message", "recipients": [$recipients],
        "mustacheTemplates": {"pid": "{{id}}", "search": "{{fname}}", "token": "{{fname}}", "name": "{{fname}}", "sender": "{{firstName}}"},
        "actions": {"sendButton": {"path": "conversations/send"}$followUp}}"""

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun sent() = runCatching { runBlocking { ApiClient().request("GET", "conversations/send") } }.getOrNull()
        ?.let { ObjectMapperFactory.getObjectMapper().readTree(it) }

    /**
     * Set only by open(), so a test must call open() before anything reads navHost.
     */
    private lateinit var navHost: androidx.fragment.app.Fragment

    private fun open(recipients: String = "", followUp: String = ""): NewMessageNavFragment {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The user's firstName "Me" is what the test expects under p1 in the sent participants.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", user = User(firstName = "Me", id = "p1"))
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson(recipients, followUp), MessageNavDoc::class.java)
        activity.navigator.navigate(NavDirectionsType.fromNavString("newmessage_nav").fragmentDestination,
            android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        return navHost.childFragmentManager.primaryNavigationFragment as NewMessageNavFragment
    }

    /**
     * Returns the text of each chip in the field's container, in their order.
     */
    private fun chips(screen: NewMessageNavFragment) =
        screen.requireView().findViewById<PrireRoEditText>(R.id.autocompleteContainer).container.let { chips ->
            (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        }

    @Test
    fun aSearchedParticipantGetsTheNewMessage() {
        server.put("answers/chats/participants_search", listOf(mapOf("id" to "p2", "fname" to "Ann")))
        val screen = open()
        val view = screen.requireView()
        val search = view.findViewById<PrireRoEditText>(R.id.autocompleteContainer).editText
        // the search waits a second after the last typing: the device has been up for longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        search.setText("An")
        idleUntil { search.adapter.count == 1 }
        // The suggestion's toString gives the shown name "Ann".
        assertEquals("Ann", search.adapter.getItem(0).toString())
        // the filtered suggestions drop down (o.NewMessageFilterListener)
        idleUntil { search.isPopupShowing }
        // A throwaway ListView with the field's own adapter serves as the parent, so the listener
        // reads position 0 from it.
        search.onItemClickListener.onItemClick(ListView(view.context).apply { adapter = search.adapter }, null, 0, 0L)
        assertEquals(listOf("Ann"), chips(screen))
        // Once Ann is picked, she is no longer offered, so the suggestion count drops to 0.
        assertEquals(0, search.adapter.count)

        val composer = view.findViewById<MessageInputView>(R.id.action_edit_text)
        composer.editText.setText("Hello")
        composer.sendButton.performClick()
        // The wait covers both conditions: the body reached the server, and the screen is no
        // longer the primary fragment.
        idleUntil { sent() != null && navHost.childFragmentManager.primaryNavigationFragment !is NewMessageNavFragment }
        val message = sent()!!.path("message")
        assertEquals("Hello", message.path("body").asText())
        assertEquals("root", message.path("previous_message_id").asText())
        // fieldNames keeps the JSON key order, so this checks that the user p1 comes first and the
        // picked p2 second.
        assertEquals(listOf("p1", "p2"), message.path("participants").fieldNames().asSequence().toList())
        assertEquals("Me", message.path("participants").path("p1").asText())
        assertTrue(sent()!!.path("brand_new").asBoolean())
    }

    @Test
    fun theTextTypedLastIsSearchedOnceTheTypingPauses() {
        server.put("answers/chats/participants_search", listOf(mapOf("id" to "p2", "fname" to "Ann")))
        val screen = open()
        val search = screen.requireView().findViewById<PrireRoEditText>(R.id.autocompleteContainer).editText
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        search.setText("Bo")
        // The first search is awaited, so a later "An" in the stored body can only come from the
        // new typing.
        idleUntil { searched() == "Bo" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the field is emptied and "An" typed, each keystroke within the second
        search.setText("")
        search.setText("A")
        search.setText("An")
        // Advancing two seconds lets the pause pass once, after "An", the last text typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { searched() == "An" }
        assertEquals("An", searched())
    }

    /**
     * findValue looks for searchTerm anywhere in the stored body. A missing key or a failed
     * request gives null.
     */
    private fun searched() = runCatching { runBlocking { ApiClient().request("GET", "chats/participants_search") } }.getOrNull()
        ?.let { ObjectMapperFactory.getObjectMapper().readTree(it).findValue("searchTerm")?.asText() }

    @Test
    fun aMessageNeedsRecipientsThenATextAndSkipsTheUserAndRepeats() {
        // the doc's recipients: the user himself and a repeat are left out
        val screen = open("""{"id": "p1", "fname": "Me"}, {"id": "p2", "fname": "Ann"}, {"id": "p2", "fname": "Ann"}""")
        // "Ann" shows once although the doc lists p2 twice, and the user's own entry is skipped.
        assertEquals(listOf("Ann"), chips(screen))
        val view = screen.requireView()
        val composer = view.findViewById<MessageInputView>(R.id.action_edit_text)
        composer.sendButton.performClick()
        // With a recipient but no text, the toast asks for a message and nothing is sent.
        assertEquals("Write a message first.", ShadowToast.getTextOfLatestToast())

        // removing the chip leaves no recipient
        view.findViewById<PrireRoEditText>(R.id.autocompleteContainer).container.getChildAt(0)
            .findViewById<android.view.View>(R.id.icon).performClick()
        assertEquals(emptyList<String>(), chips(screen))
        // and offers it again among the suggestions (as the field filters them)
        val suggestions = view.findViewById<PrireRoEditText>(R.id.autocompleteContainer).editText.adapter
        // filter(null) re-runs the filter with no constraint; the removed Ann comes back as the
        // only suggestion.
        idleUntil { (suggestions as Filterable).filter.filter(null); suggestions.count == 1 }
        assertEquals("Ann", suggestions.getItem(0).toString())
        composer.editText.setText("Hello")
        composer.sendButton.performClick()
        // With text but no recipient, the other toast shows.
        assertEquals("Add at least one recipient.", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        // Neither attempt reached the server, and the screen is not being removed.
        assertNull(sent())
        assertFalse(screen.isRemoving)
    }

    @Test
    fun aFailedSendShowsItsErrorAndASentOneRunsTheDocsFollowUpInstead() {
        // An answer with error_code 500 is stored, so the send fails and the error dialog shows.
        server.put("answers/conversations/send", mapOf("error_code" to 500))
        val screen = open("""{"id": "p2", "fname": "Ann"}""", """, "onMessageSent": {"path": "conversations/after"}""")
        val composer = screen.requireView().findViewById<MessageInputView>(R.id.action_edit_text)
        composer.editText.setText("Hello")
        composer.sendButton.performClick()
        val activity = screen.requireActivity()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(DialogHelper.ErrorDialog.TAG) != null }
        // The error dialog is found by its tag, and its CODE argument is read from the fragment's
        // arguments.
        assertEquals(1281, activity.supportFragmentManager.findFragmentByTag(DialogHelper.ErrorDialog.TAG)!!
            .requireArguments().getInt(DialogHelper.ErrorDialog.CODE))

        // sent: the follow-up script runs and the screen stays, emptied for the next message
        server.put("answers/conversations/send", mapOf("ok" to true))
        // The text is not typed again: this send uses what the composer still holds after the
        // failure.
        composer.sendButton.performClick()
        // The wait ends once a GET to the follow-up path succeeds, meaning that script was called.
        idleUntil { runCatching { runBlocking { ApiClient().request("GET", "conversations/after") } }.isSuccess }
        // With a follow-up action, the screen stays primary instead of closing as in the first
        // test.
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is NewMessageNavFragment)
        assertEquals("", composer.editText.text.toString())
        assertEquals(emptyList<String>(), chips(screen))
    }
}
