/*
 * Drives the note screen end to end under Robolectric against a local BackendServer. Each test
 * sets the current event session, stores canned script answers on the backend under
 * "answers/<path>", builds a NoteNavDoc from a map with the shared object mapper, and navigates
 * the activity to the note destination. It then drains the main looper until the UI or the backend
 * shows the expected effect. Requests the app sent are read back with posted, and the After hook
 * stops the server and clears the event before the next test.
 */
package com.prirero.android.pdf

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * From the app's start: a note is written and saved through its app script (which answers
 * the stored note), shows its parent session, and is deleted through its delete script.
 */
@RunWith(RobolectricTestRunner::class)
class NoteJobTest {
    /**
     * Port 0 lets the system pick a free port. The property is set in the initializer, so it
     * exists before any activity in the test is built. JUnit makes a new instance for each test
     * method, so each test gets its own server.
     */
    private val backend = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        backend.stop()
        // Resets the event every test sets at its start, so the session returned by current() does
        // not carry user u1 into the next test.
        EventSession.current().currentEvent = null
    }

    /**
     * Polls up to 200 rounds: each round drains the main looper, checks the condition and sleeps
     * 20 ms, giving background work about 4 seconds. On timeout it returns silently and leaves the
     * next assertion to report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Asks the backend, through a fresh ApiClient, for what was received under the path. Any
     * exception becomes null, which the polling loops treat as "not posted yet".
     */
    private fun posted(path: String) = runCatching { runBlocking { ApiClient().request("GET", path) } }.getOrNull()

    /**
     * Searches only direct children, and takes the first Button whose text equals the label. If
     * none matches, first throws NoSuchElementException.
     */
    private fun ViewGroup.button(text: String): Button = (0 until childCount).map { getChildAt(it) }
        .first { it is Button && it.text == text } as Button

    @Test
    fun noteIsSavedShowsItsParentAndIsDeleted() {
        // The user id u1 is what the saved note must later carry as fp_owner.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u1"))
        // The canned answer of the parent script; its title is what parentTitle must show.
        backend.put("answers/notes/parent", mapOf("title" to "Keynote"))
        backend.put("answers/notes/save", mapOf("_id" to "note-1", "_rev" to "1-a"))
        // The doc wires three scripts. The parent script carries id s1, the save script has no
        // params, and the delete script carries the note's id. The note's parent_doc_id s1 must
        // survive the save.
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "note_nav", "title" to "Note",
            "note" to mapOf("body" to "old", "parent_doc_id" to "s1"),
            "parent" to mapOf("path" to "notes/parent", "params" to mapOf("id" to "s1")),
            "save" to mapOf("path" to "notes/save"),
            "delete" to mapOf("path" to "notes/delete", "params" to mapOf("id" to "note-1"))
        ), NoteNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

        // The doc travels as a Serializable under the "nav_doc" key.
        activity.navigator.navigate(R.id.to_fragment_note, Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val notes = activity.findViewById<ViewGroup>(R.id.notesLayout)
        // The first child of notesLayout is the body editor, filled from the doc's note body.
        val text = notes.getChildAt(0) as EditText
        assertEquals("old", text.text.toString())
        // The title arrives only after the parent script's network round trip, so a single idle is
        // not enough here.
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.parentTitle).text.isNotEmpty() }
        assertEquals("Keynote", activity.findViewById<android.widget.TextView>(R.id.parentTitle).text.toString())

        text.setText("Bring the slides")
        notes.button("Save").performClick()
        idleUntil { posted("notes/save") != null }
        // The save script receives JSON whose "note" object holds the edited note. The cast fails
        // if "note" is missing or is not an object.
        val saved = ObjectMapperFactory.getObjectMapper().readValue(posted("notes/save"), Map::class.java)["note"] as Map<*, *>
        assertEquals("Bring the slides", saved["body"])
        // fp_owner comes from the event's user, not from the doc. parent_doc_id is kept from the
        // doc's note.
        assertEquals("u1", saved["fp_owner"])
        assertEquals("s1", saved["parent_doc_id"])

        notes.button("Delete").performClick()
        idleUntil { posted("notes/delete") != null }
        // The delete script is posted exactly its doc params, serialized as compact JSON.
        assertEquals("""{"id":"note-1"}""", posted("notes/delete"))
        // Advances the looper clock 500 ms, so work posted with a delay after the delete runs
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        // The note fragment is the primary navigation fragment of the nav host inside
        // main_constraint_layout. After the delete, its root view must be GONE rather than
        // removed.
        val noteView = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(View.GONE, noteView.visibility)
    }

    @Test
    fun theParentLinkRunsTheScriptsThatOpenTheParent() {
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u1"))
        // This parent answer carries an actions list. Clicking noteParent must run it, posting
        // {"id":"s1"} to sessions/open.
        backend.put("answers/notes/parent", mapOf("title" to "Keynote",
            "actions" to listOf(mapOf("path" to "sessions/open", "params" to mapOf("id" to "s1")))))
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "note_nav", "title" to "Note", "note" to mapOf("body" to "old"),
            "parent" to mapOf("path" to "notes/parent")
        ), NoteNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

        activity.navigator.navigate(R.id.to_fragment_note, Bundle().apply { putSerializable("nav_doc", doc) })
        // The click only makes sense once the parent answer has arrived, which a non-empty title
        // shows.
        idleUntil { activity.findViewById<android.widget.TextView>(R.id.parentTitle).text.isNotEmpty() }
        activity.findViewById<View>(R.id.noteParent).performClick()
        idleUntil { posted("sessions/open") != null }
        assertEquals("""{"id":"s1"}""", posted("sessions/open"))
    }

    @Test
    fun noteOfAnInPlaceDataSourceIsShown() {
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", user = User(id = "u1"))
        // An "Enum" data source carries its note in place under "source", so no backend answer is
        // stored in this test.
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(mapOf(
            "navtype" to "note_nav", "title" to "Note", "note" to mapOf("body" to "old"),
            "ds" to mapOf("sourceType" to "Enum", "source" to mapOf("_id" to "note-2", "body" to "From the source"))
        ), NoteNavDoc::class.java)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()

        activity.navigator.navigate(R.id.to_fragment_note, Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val text = activity.findViewById<ViewGroup>(R.id.notesLayout).getChildAt(0) as EditText
        // Waits until the editor no longer holds the doc's own body "old", which shows the
        // source's note has replaced it.
        idleUntil { text.text.toString() != "old" }
        assertEquals("From the source", text.text.toString())
    }
}
