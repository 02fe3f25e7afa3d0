/*
 * Runs app scripts from a started PrireRoActivity against a BackendServer. A runscript broadcast
 * posts the script's params, which the test reads back with a GET on the same path. The executor's
 * flow then parses a stored answer into NoteParentInfo. An answer carrying an error_code reaches
 * the callback's onError as an IOException whose message holds that code.
 */
package com.prirero.android.appscripts

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import common.ApiClient
import common.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.BroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** App scripts run from the started app against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AppScriptsTest {
    /**
     * Port 0 lets the server pick a free port. The API URL property is set in the field
     * initializer, so it is in place before the test builds the activity or any ApiClient.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    /**
     * JUnit makes a new instance for each test, so each test starts and stops its own server.
     */
    @After
    fun stop() = server.stop()

    /** Runs the main looper until the condition holds (requests go on IO threads). */
    private fun idleUntil(condition: () -> Boolean) {
        // Each round is one idle plus 20 ms, up to 200 rounds. On timeout it returns quietly, and
        // the assertion that follows reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aScriptRunsAndItsAnswerIsReadOrFails() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This stored answer is what the executor reads back as NoteParentInfo further down.
        server.put("answers/notes/parent", mapOf("title" to "Keynote", "actions" to listOf(mapOf("path" to "sessions/open", "params" to mapOf("id" to "s1")))))

        // a runscript target posts the script's params to its path
        val target = "prirero://runscript?" + URLEncoder.encode("""{"path":"notes/parent","params":{"id":"n1"}}""", "UTF-8")
        // The target's query is the URL-encoded JSON with path and params. sendBroadcastSync
        // delivers it on this thread before returning.
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        // runCatching turns a failing GET into null, so the wait keeps polling until the request
        // succeeds.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "notes/parent") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"id":"n1"}""", posted())

        // the answer read as a type
        val executor = ServiceLocator.appScriptsExecutor()
        // first() takes only the flow's first emission.
        val parent = runBlocking { executor.executeAppScriptFlow<NoteParentInfo>(AppScriptInfo("notes/parent", mapOf("id" to "n1"))).first() }
        assertEquals("Keynote", parent.title)
        // jsPath is filled from the answer's "path" key.
        assertEquals("sessions/open", parent.actions!![0].jsPath)
        assertEquals("s1", parent.actions!![0].params["id"])

        // a failing answer reaches the callback as a failure
        server.put("answers/notes/gone", mapOf("error" to "no such note", "error_code" to 404))
        // Collects whichever callback fires; single() then requires exactly one call.
        val results = mutableListOf<Any>()
        executor.executeAppScript(AppScriptInfo("notes/gone"), object : AppScriptsExecutor.Callback {
            override fun onError(error: Throwable) { results.add(error) }
            override fun onSuccess(answer: String) { results.add(answer) }
        })
        idleUntil { results.isNotEmpty() }
        assertTrue(results.single() is java.io.IOException)
        assertTrue((results.single() as Throwable).message!!.contains("404"))
    }
}
