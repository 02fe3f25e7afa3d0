package com.prirero.android.live

import android.os.Looper
import app.Defaults
import app.LiveStreamViewModel
import app.PrireRoHolder
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import kotlinx.coroutines.runBlocking
import o.EventSession
import common.ServiceLocator
import okhttp3.Request
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.LiveStreamServer
import stub.SignalServer

/**
 * The live stream's Q&A and poll, from the app's start: the view model over the
 * current event's node and the app's signal socket (opened from just behind its hidden URL lookup)
 * asks questions and lists them as their signal arrives, refuses a third question within a minute,
 * follows a poll as the moderator runs it, votes once and sees the results, and follows the
 * player's stream metadata.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamViewModelTest {
    private val signals = SignalServer(0)
    private val node = LiveStreamServer(0, signals)
    private val store = ViewModelStore()
    private lateinit var viewModel: LiveStreamViewModel

    @Before
    fun start() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        EventSession.getInstance().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = node.nodeUrl(), id3Enabled = true)
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STREAMLESS", "state" to "LIVE"))
        val socket = Defaults.signalClient()
        // connect() takes the socket's URL from a hidden class: the socket opens from just behind it,
        // as connect() opens it.
        val request = Request.Builder().url(signals.url()).addHeader("x-auth-token", "k").build()
        socket.socket = ServiceLocator.httpClient().newWebSocket(request, socket.SocketListener())
        viewModel = ViewModelProvider(store, LiveStreamViewModel.Factory("s1"))[LiveStreamViewModel::class.java]
        listOf(viewModel.session, viewModel.questions, viewModel.question, viewModel.poll, viewModel.isLive)
            .forEach { it.observeForever {} }
        await { signals.isRegistered("liveStream/s1/questions") && signals.isRegistered("s1/poll/executed") }
        // the stream document and the initial state (no poll yet) have come in
        await { viewModel.session.value?.provider != null && viewModel.pollCleared.value == true }
    }

    @After
    fun stop() {
        store.clear()
        node.stop()
        signals.close()
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun questionsAreListedAndRateLimited() = runBlocking {
        viewModel.askQuestion("Where are the slides?", false)
        viewModel.askQuestion("And the recording?", true)
        await { viewModel.questions.value?.size == 2 }
        assertEquals(listOf("Where are the slides?", "And the recording?"), viewModel.questions.value!!.map { it.question })

        viewModel.askQuestion("One more?", false)
        assertTrue(viewModel.qnaMessage.value!!.startsWith("You can ask another question in "))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, viewModel.questions.value!!.size)

        node.highlight("s1", viewModel.questions.value!![1].id)
        await { viewModel.question.value?.question == "And the recording?" }
    }

    @Test
    fun aPollIsVotedInAndClosed() = runBlocking {
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        await { viewModel.poll.value?.pollExecution?.question == "Coffee or tea?" }
        await { signals.isRegistered("s1/poll/results/" + viewModel.pollExecutionId) }

        viewModel.submitVote("a2")
        await { viewModel.poll.value?.pollExecution?.answers?.map { it.votes } == listOf(0, 1) }
        assertEquals(true, viewModel.voteState.value)

        node.closePoll("s1")
        await { viewModel.poll.value == null }
        assertEquals("", viewModel.pollExecutionId)
    }

    @Test
    fun aStreamUpdateReloadsTheSessionAndAReconnectFetchesItAgain() {
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STREAMLESS", "state" to "FINISHED", "qna_moderation_enabled" to true))
        await { viewModel.session.value?.state == VirtualSession.State.FINISHED }
        assertFalse(viewModel.qnaModerationEnabled)

        // The socket comes back after a drop (opened from just behind connect()'s hidden URL, as in start()).
        val socket = Defaults.signalClient()
        socket.reconnectPending = true
        val request = Request.Builder().url(signals.url()).addHeader("x-auth-token", "k").build()
        socket.socket = ServiceLocator.httpClient().newWebSocket(request, socket.SocketListener())
        // the refetch waits up to 5 s on the main looper's clock
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); viewModel.qnaModerationEnabled }
        assertEquals(VirtualSession.State.FINISHED, viewModel.session.value?.state)
    }

    @Test
    fun theStreamMetadataSetsTheLiveStateAndTheAnsweredQuestion() {
        val listeners = PrireRoHolder.instance().eventBus.listeners
        listeners.forEach {
            it.onMetaData(mutableMapOf("is_live" to true, "qna" to mapOf("id" to "q1", "question" to "Now?")))
        }
        await { viewModel.question.value?.question == "Now?" }
        assertEquals(true, viewModel.isLive.value)
    }
}
