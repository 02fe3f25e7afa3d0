/*
 * Opens the app's activity, sets the current event to a LiveStreamServer's node, and connects the
 * signal client's socket straight to a SignalServer. It then builds the LiveStreamViewModel
 * through its Factory, starts a poll on the server, and hands the view model to a PollDialog as
 * its pollScope. The order of steps matters: the vote can only be checked after the socket has
 * registered both the poll channel and that execution's results channel. The test ends by
 * releasing the dialog, which clears its scope.
 */
package com.prirero.android.live

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.Defaults
import app.LiveStreamViewModel
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import o.EventSession
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.LiveStreamServer
import stub.SignalServer
import ui.PollDialog

/** Voting in the poll dialog, from the app's start: a tap on an option votes once and closes it. */
@RunWith(RobolectricTestRunner::class)
class PollDialogTest {
    private val signals = SignalServer(0)
    private val node = LiveStreamServer(0, signals)
    private val store = ViewModelStore()

    /**
     * Clears the view models before stopping the servers they talk to.
     */
    @After
    fun stop() {
        store.clear()
        node.stop()
        signals.close()
    }

    /**
     * Polls the condition for up to 30 seconds. On each pass it runs pending main-looper tasks, so
     * LiveData updates posted there are delivered, and fails with "timed out" once the time runs
     * out.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aVoteInTheDialogIsSubmittedAndClosesIt() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        EventSession.getInstance().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = node.nodeUrl())
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STREAMLESS", "state" to "LIVE"))
        // The socket is opened by hand with the event's auth key as header, and the client's own
        // SocketListener receives its messages.
        val socket = Defaults.signalClient()
        // the socket opens from just behind its hidden URL lookup
        val request = Request.Builder().url(signals.url()).addHeader("x-auth-token", "k").build()
        socket.socket = ServiceLocator.httpClient().newWebSocket(request, socket.SocketListener())
        val viewModel = ViewModelProvider(store, LiveStreamViewModel.Factory("s1"))[LiveStreamViewModel::class.java]
        // Observing forever keeps these LiveData active, so they load without a lifecycle owner.
        listOf(viewModel.session, viewModel.poll).forEach { it.observeForever {} }
        // Waits until the poll channel is registered and the initial state (with no poll yet) has
        // arrived, so the poll start below is not missed.
        await { signals.isRegistered("s1/poll/executed") && viewModel.pollCleared.value == true }
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        await { viewModel.poll.value?.pollExecution?.question == "Coffee or tea?" }
        // Results are announced on a channel named after the execution id, so the vote's counts
        // only arrive once this channel is registered.
        await { signals.isRegistered("s1/poll/results/" + viewModel.pollExecutionId) }

        val dialog = PollDialog(activity).apply { pollScope = viewModel }
        dialog.show()
        assertTrue(dialog.isShowing)
        // Choosing an option marks the vote as cast and closes the dialog at once, before the
        // server has answered.
        dialog.onOptionSelected("a2")
        assertTrue(dialog.voteCast)
        assertFalse(dialog.isShowing)
        // Counts [0, 1] show the vote went to a2, the second answer.
        await { viewModel.poll.value?.pollExecution?.answers?.map { it.votes } == listOf(0, 1) }

        dialog.updateResults(mapOf("a1" to 0, "a2" to 1))
        dialog.release()
        assertEquals(null, dialog.pollScope)
    }
}
