/*
 * Drives the conversation-details screen end to end in Robolectric against a local BackendServer,
 * whose API URL is put in a system property when the test instance is built. Each test first
 * parses a MessageNavDoc from docJson and navigates to the conversation. It then opens the details
 * through the toolbar, acts on the screen's views, and reads back through sent() what the server
 * stored for each script path. The main looper is idled by hand, and idleUntil polls because
 * requests finish off the main thread. Teardown stops the server and clears the EventSession's
 * current event, so no pid carries over to the next test.
 */
package com.prirero.android.conv

import android.content.DialogInterface
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.conversation.ConversationDetailsNavFragment
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.EventSession
import o.ListItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A conversation's details from the app's start: the conversation's details item opens them with
 * the chat's name and its members; a new name is saved through the rename script, leaving runs
 * the participants' script with the user's pid; an admin may remove others, not himself.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationDetailsTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        server.stop()
        // EventSession.current() outlives a single test in the same JVM, so the event with pid
        // "p1" set in openDetails is cleared here.
        EventSession.current().currentEvent = null
    }

    /**
     * admins is spliced raw into the adminPidList array: pass "" for no admin, or "\"p1\"" to make
     * the user an admin. The two entries under details give the two rows openDetails waits for.
     * The three action paths are the keys that sent() later reads back.
     */
    private fun docJson(admins: String) = """{"navtype": "conversation_nav", "chatName": "Team", "adminPidList": [$admins],
        "dsContext": {"conversation_id": "c1", "participants": {"p2": "Ann"}},
        "details": {"ds": {"params": {"participants": {"p1": {"id": "p1", "fullName": "Me"},
            "p2": {"id": "p2", "fullName": "Ann", "description": "Sales"}}}}},
        "mustacheTemplates": {"pid": "{{id}}", "search": "{{fname}}", "token": "{{fname}}", "name": "{{fname}}"},
        "actions": {"sendButton": {"path": "conversations/send"}, "renameChatRoom": {"path": "conversations/rename"},
            "participantInteractions": {"path": "conversations/participants"}}}"""

    /**
     * Runs up to 250 rounds of idling plus a 20 ms sleep, about five seconds in all. It returns at
     * the first round where the condition holds and otherwise fails with "timed out". The sleep
     * gives work on other threads time to post its results back to the main looper.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * A GET to a script path returns the body the server stored for it. Any failing request
     * becomes null, which is what the idleUntil loops wait to see turn non-null.
     */
    private fun sent(path: String) = runCatching { runBlocking { ApiClient().request("GET", path) } }.getOrNull()
        ?.let { ObjectMapperFactory.getObjectMapper().readTree(it) }

    /** Opens the conversation from the start, then its details through the toolbar's item. */
    private fun openDetails(admins: String): ConversationDetailsNavFragment {
        // setup() takes the activity through create, start and resume, so its navigator is ready
        // to use.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // pid "p1" is the value the leave test expects in leave_conversation and the one listed as
        // admin in the second test.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1")
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson(admins), MessageNavDoc::class.java)
        // The doc is passed as a Serializable under "nav_doc" to the fragment destination that
        // "conversation_nav" maps to.
        activity.navigator.navigate(NavDirectionsType.fromNavString("conversation_nav").fragmentDestination,
            android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        // Idling runs the posted navigation, so the conversation fragment exists before it is
        // looked up as the primary navigation fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val conversation = navHost.childFragmentManager.primaryNavigationFragment as ConversationNavFragment
        // Item id 0 on the conversation's toolbar opens the details. performIdentifierAction fires
        // it as a tap would.
        conversation.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val details = navHost.childFragmentManager.primaryNavigationFragment as ConversationDetailsNavFragment
        // The participant rows may appear after the view does, so the wait is for both of them (p1
        // and p2) to be added.
        idleUntil { details.requireView().findViewById<LinearLayout>(R.id.participantsContainer).childCount == 2 }
        return details
    }

    /**
     * The last dialog shown is the confirmation, and its positive button confirms the leave or the
     * removal.
     */
    private fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theDetailsRenameAndLeaveTheConversation() {
        // With an empty admin list, the user p1 is not an admin.
        val view = openDetails("").requireView()
        val rename = view.findViewById<PrireRoEditText>(R.id.rename)
        assertEquals("Team", rename.editText.text.toString())
        // "2" counts the two participants in the doc's details.
        assertEquals("2", view.findViewById<TextView>(R.id.membersCount).text.toString())

        val save = view.findViewById<Toolbar>(R.id.toolbar).menu.getItem(0)
        // The save item stays hidden while the name equals the doc's chatName.
        assertFalse(save.isVisible)
        // only admins get a participant's menu
        val rows = view.findViewById<LinearLayout>(R.id.participantsContainer)
        // Neither row's overflow has a click listener for a non-admin, checked on both rows.
        assertFalse((0 until 2).any { rows.getChildAt(it).findViewById<View>(R.id.overflow).hasOnClickListeners() })
        rename.editText.setText("Team B")
        assertTrue(save.isVisible)
        // The click goes to the item's action view, since that view is what carries the save
        // handler here.
        save.actionView!!.performClick()
        idleUntil { sent("conversations/rename") != null }
        assertEquals("Team B", sent("conversations/rename")!!.path("chat_name").asText())
        assertEquals("c1", sent("conversations/rename")!!.path("conversation_id").asText())
        // Once saved, the typed name is the current one again, so save hides.
        assertFalse(save.isVisible)

        view.findViewById<TextView>(R.id.leave).performClick()
        // Leaving asks for confirmation first; nothing reaches the server until the positive
        // button is pressed.
        confirmLatestDialog()
        idleUntil { sent("conversations/participants") != null }
        // leave_conversation carries the signed-in user's own pid.
        assertEquals("p1", sent("conversations/participants")!!.path("leave_conversation").asText())
    }

    @Test
    fun onlyAnAdminRemovesOthersAndAddsWhomTheSearchFinds() {
        // The answer is stored ahead of time under answers/ plus the script path, so the app's
        // participant search gets p3 "Bo".
        server.put("answers/chats/participants_search", listOf(mapOf("id" to "p3", "fname" to "Bo")))
        val view = openDetails("\"p1\"").requireView()
        val rows = view.findViewById<LinearLayout>(R.id.participantsContainer)
        // Rows are picked by their shown name rather than by position, since their order is not
        // fixed by this test.
        val own = (0 until 2).map { rows.getChildAt(it) as ListItemView }.first { it.findViewById<TextView>(R.id.name).text == "Me" }
        val other = (0 until 2).map { rows.getChildAt(it) as ListItemView }.first { it.findViewById<TextView>(R.id.name).text == "Ann" }
        // Even an admin gets no menu on his own row.
        assertFalse(own.findViewById<View>(R.id.overflow).hasOnClickListeners())
        other.findViewById<View>(R.id.overflow).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The shadow exposes the popup's listener, so the first item is invoked directly, as a tap
        // on it would be.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(0))
        confirmLatestDialog()
        idleUntil { sent("conversations/participants") != null }
        // kick_participant is a list holding only the other participant's pid.
        assertEquals(listOf("p2"), sent("conversations/participants")!!.path("kick_participant").map { it.asText() })

        val add = view.findViewById<PrireRoEditText>(R.id.addParticipant).editText
        // the search waits a second after the last typing: the device has been up for longer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        add.setText("Bo")
        // the found names show as the field filters them on
        idleUntil { (add.adapter as Filterable).filter.filter("Bo"); add.adapter.count == 1 }
        // A throwaway ListView carrying the same adapter serves as the parent, so the listener can
        // read the item at position 0 from it.
        add.onItemClickListener.onItemClick(ListView(view.context).apply { adapter = add.adapter }, null, 0, 0L)
        // The same path still holds the earlier kick body, so a plain non-null check would pass at
        // once; the wait is for the add_participant key.
        idleUntil { sent("conversations/participants")!!.has("add_participant") }
        assertEquals(listOf("p3"), sent("conversations/participants")!!.path("add_participant").map { it.asText() })
        assertEquals("c1", sent("conversations/participants")!!.path("conversation_id").asText())
        // The field is emptied after a participant is added.
        assertEquals("", add.text.toString())
    }
}
