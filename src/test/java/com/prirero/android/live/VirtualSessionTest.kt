/*
 * Drives the livestream screen under Robolectric against three local servers: a SignalServer for
 * socket messages, a LiveStreamServer node built on it, and a BackendServer that serves the media
 * file. The open method sets the current event with the node's URL and registers stream "s1" as
 * PENDING an hour ahead. It then connects the signal client's socket and broadcasts an opennav
 * target carrying a webview_nav doc. The activity started by that broadcast is built, and open
 * waits until the questions and poll-executed topics are registered at the signal server. The
 * tests then act on the screen's views, the shared PlayerRepository controller or
 * VirtualSessionFragment's view model. The close method destroys both activities, clears the event
 * and stops the servers.
 */
package com.prirero.android.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.Defaults
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.virtualsessions.VirtualSessionActivity
import com.prirero.android.ui.virtualsessions.VirtualSessionFragment
import com.prirero.watkins.R
import common.ServiceLocator
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import o.TranslationManager
import org.robolectric.shadows.ShadowToast
import views.ClappingView
import okhttp3.RequestBody.Companion.toRequestBody
import o.BroadcastManager
import o.EventSession
import o.PlayerRepository
import o.PollAnswerView
import okhttp3.Request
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
import org.robolectric.android.controller.ActivityController
import stub.LiveStreamServer
import stub.SignalServer
import java.net.URLEncoder

/**
 * The livestream screen, from the app's start: opennav opens it for a stream not yet started, which it plays
 * with its controls, its countdown and subtitles; a question asked there shows in its Q&A tab (an empty one cannot be
 * sent), and a tap on a poll's answer votes once.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionTest {
    private val signals = SignalServer(0)
    /**
     * The node is built on the signal server; the poll and viewer tests see the node's changes
     * reach the screen through it.
     */
    private val node = LiveStreamServer(0, signals)
    private val backend = BackendServer.start(0)
    /**
     * Both activity controllers are kept so close can run pause, stop and destroy on each of them.
     */
    private lateinit var start: ActivityController<PrireRoActivity>
    private lateinit var screenController: ActivityController<VirtualSessionActivity>
    private lateinit var screen: VirtualSessionActivity
    private lateinit var url: String

    @Before
    fun open() {
        start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        // authKey "k" is the same token the socket sends below as x-auth-token, and nodeUrl points
        // the event at the local node.
        EventSession.getInstance().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = node.nodeUrl())
        // start_time is in epoch seconds, now plus 3600, so the stream is still PENDING for an
        // hour and the countdown test has a start to count toward.
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STUDIO", "state" to "PENDING",
            "start_time" to System.currentTimeMillis() / 1000 + 3600))
        // 256 bytes are served with type video/mp4; the tests check only the URL handed to the
        // player, not what it plays.
        backend.putFile("media/live.mp4", ByteArray(256), "video/mp4")
        url = "http://127.0.0.1:${backend.port()}/api/v1/media/live.mp4"
        val socket = Defaults.signalClient()
        // the socket opens from just behind its hidden URL lookup
        val request = Request.Builder().url(signals.url()).addHeader("x-auth-token", "k").build()
        // The socket is given the client's own SocketListener, so messages from the signal server
        // go through the client's usual handling.
        socket.socket = ServiceLocator.httpClient().newWebSocket(request, socket.SocketListener())

        val doc = """{"navtype":"webview_nav","liveStreamId":"s1","url":"$url"}"""
        // sendBroadcastSync delivers the EXECUTE_FUNCTION intent on this thread before returning,
        // so the next line can read the activity it started.
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?" + URLEncoder.encode(doc, "UTF-8")))
        val intent = shadowOf(activity).nextStartedActivity
        screenController = Robolectric.buildActivity(VirtualSessionActivity::class.java, intent).setup()
        screen = screenController.get()
        // Both topic registrations must be in place before a test acts, so questions and poll
        // executions sent from then on reach the screen.
        await { signals.isRegistered("liveStream/s1/questions") && signals.isRegistered("s1/poll/executed") }
    }

    @After
    fun close() {
        // The screen is torn down before the activity that started it, the reverse of creation
        // order.
        screenController.pause().stop().destroy()
        start.pause().stop().destroy()
        EventSession.getInstance().currentEvent = null
        // The servers stop only after both activities are destroyed.
        node.stop()
        signals.close()
        backend.stop()
    }

    /**
     * Runs due main-looper tasks and sleeps 20 ms between checks, failing after 30 s of wall time.
     * It does not advance fake time, so delayed tasks run only when their time is reached.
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
    fun theRoutePlaysTheDocsUrlAndShowsTheCountdownAndSubtitles() {
        // The player is the PlayerRepository singleton's controller, and its current item's URI
        // must equal the doc's url.
        val player = PlayerRepository.getInstance()!!.controller
        assertEquals(url, player.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // the stream starts in an hour
        val countdown = screen.findViewById<o.CountdownView>(R.id.countdown_timer_view)
        // Expected texts come from TranslationManager, so the assertions follow whatever strings
        // it holds for these keys.
        val status = TranslationManager.instance.translate("live-stream.countdown.status_message")
        await { countdown.statusView.text == status && countdown.statusView.visibility == View.VISIBLE }
        assertEquals(TranslationManager.instance.translate("live-stream.countdown.intro_message"), countdown.introView.text)
        // the subtitles button shows the subtitles and hides them again
        val view = screen.findViewById<lib.PlayerView>(R.id.live_player_view)
        val subtitles = view.findViewById<View>(R.id.exo_subtitles)
        // Subtitles start hidden, and each tap of the subtitles button toggles them.
        assertEquals(View.GONE, subtitles.visibility)
        view.subtitlesButton!!.performClick()
        assertEquals(View.VISIBLE, subtitles.visibility)
        view.subtitlesButton!!.performClick()
        assertEquals(View.GONE, subtitles.visibility)
    }

    @Test
    fun theStreamPlaysWithItsControls() {
        val player = PlayerRepository.getInstance()!!.controller
        assertTrue(player.player.playWhenReady)
        val view = screen.findViewById<lib.PlayerView>(R.id.live_player_view)
        // The player view is bound to the very controller held by PlayerRepository.
        assertEquals(player, view.controller)
        assertEquals(View.VISIBLE, view.ivExpand!!.visibility)

        // Muting sets the volume to 0, selects the button and shows the tap-to-unmute overlay;
        // tapping the overlay restores volume 1 and undoes both.
        val mute = view.findViewById<View>(R.id.exo_mute)
        mute.performClick()
        assertEquals(0f, player.player.volume)
        assertTrue(mute.isSelected)
        val unmute = screen.findViewById<View>(R.id.tap_to_unmute)
        assertEquals(View.VISIBLE, unmute.visibility)
        unmute.performClick()
        assertEquals(1f, player.player.volume)
        assertEquals(View.GONE, unmute.visibility)
        assertFalse(mute.isSelected)
    }

    @Test
    fun anAskedQuestionShowsInTheQna() {
        val input = screen.findViewById<TextView>(R.id.text_input)
        val send = screen.findViewById<View>(R.id.button_send_question)
        // Input of only spaces keeps the send button disabled.
        input.text = "  "
        assertFalse(send.isEnabled)

        input.text = "Where are the slides?"
        assertTrue(send.isEnabled)
        send.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for exactly one adapter item and one laid-out row before reading the row texts.
        await { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertTrue(texts(list).contains("Where are the slides?"))
        assertEquals("", input.text.toString())
    }

    @Test
    fun aTapOnAnAnswerVotesOnce() {
        // pollCleared reads true before any poll is started.
        await { viewModel().pollCleared.value == true }
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        val container = screen.findViewById<android.view.ViewGroup>(R.id.interactive_container)
        // Two PollAnswerView children appear for the two answers. The wait also covers the results
        // topic of the current execution, so vote counts can arrive.
        await { answers(container).size == 2 && signals.isRegistered("s1/poll/results/" + viewModel().pollExecutionId) }
        answers(container)[1].performClick()
        // Votes [0, 1] mean the tap on index 1, the second answer "Tea", was counted once.
        await { viewModel().poll.value?.pollExecution?.answers?.map { it.votes } == listOf(0, 1) }
        // a second tap sends nothing more
        answers(container)[0].performClick()
        // The second tap gets time to post anything: idle, 200 ms of wall time, idle again. The
        // counts must still read [0, 1].
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), viewModel().poll.value?.pollExecution?.answers?.map { it.votes })
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun theViewersTabListsWhoIsWatching() {
        // The viewers fragment is a child of VirtualSessionFragment, and the pager is moved to
        // page 1 to show it.
        val viewers = screen.supportFragmentManager.fragments.first { it is VirtualSessionFragment }
            .childFragmentManager.fragments.first { it is ViewersFragment }
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 1
        val host = viewers.requireView() as androidx.compose.ui.platform.ComposeView
        // Robolectric renews the main thread's choreographer for each test while Compose's UI dispatcher keeps the
        // first one, so a later test's composition is made afresh to show the panel's current state.
        fun shown(): List<String> {
            host.disposeComposition()
            host.createComposition()
            // The ComposeView's first child is the Compose root; measureAndLayoutForTest lays it
            // out so the semantics tree reflects the panel.
            val root = host.getChildAt(0) as RootForTest
            root.measureAndLayoutForTest()
            return texts(root.semanticsOwner.unmergedRootSemanticsNode)
        }
        await { shown().isNotEmpty() }
        // With nobody watching, the only text shown is the empty message.
        assertEquals(listOf(TranslationManager.instance.translate("live-stream.who_is_watching.empty")), shown())

        // another viewer joins: the node signals who is watching and the panel lists them in rows
        await { signals.isRegistered("liveStream/s1/interactions") }
        // A POST to the node's start-watching endpoint with token "Ana" makes "Ana" a viewer, and
        // the panel must then list that name.
        val join = Request.Builder().url(node.nodeUrl() + "/api/v1/eid/e1/live-stream/s1/start-watching")
            .addHeader("x-auth-token", "Ana").post(ByteArray(0).toRequestBody()).build()
        ServiceLocator.httpClient().newCall(join).execute().close()
        await { "Ana" in shown() }
    }

    @Test
    fun aClapShowsAndTheNodeCountsIt() {
        val claps = screen.findViewById<ClappingView>(R.id.clapping_view)
        // Child 0 of the ClappingView is its clap button.
        claps.getChildAt(0).performClick()
        // the clap floats up at once
        assertEquals(2, claps.childCount)
        // the claps gathered are sent every ten seconds
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        // The node's reaction log must report the one clap as {"claps":1}; the wait absorbs the
        // time the send takes.
        await { clapsAtNode() == "{\"claps\":1}" }
    }

    @Test
    fun theTwentiethClapInAMinuteDisablesTheButtonForTheRestOfIt() {
        val button = screen.findViewById<ClappingView>(R.id.clapping_view).getChildAt(0)
        // Nineteen taps keep the button enabled; the twentieth disables it and shows the
        // throttling toast.
        repeat(19) { button.performClick() }
        assertTrue(button.isEnabled)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(TranslationManager.instance.translate("reactions.throttling.claps"), ShadowToast.getTextOfLatestToast())
        // Sixty seconds of fake time pass, after which the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
        assertTrue(button.isEnabled)
    }

    /**
     * Reads the node's reaction log for stream "s1"; use closes the response after its body is
     * read.
     */
    private fun clapsAtNode(): String {
        val request = Request.Builder().url(node.nodeUrl() + "/api/v1/eid/e1/log/live-stream/s1/reactions").build()
        return ServiceLocator.httpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Collects a node's non-empty Text values, then its children's, depth first, so the order
     * follows the semantics tree.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.filter { it.isNotEmpty() } +
            node.children.flatMap { texts(it) }

    private fun viewModel() =
        (screen.supportFragmentManager.fragments.first { it is VirtualSessionFragment } as VirtualSessionFragment).viewModel

    /**
     * Only direct PollAnswerView children count, in child order, so index 1 is the second answer.
     */
    private fun answers(container: android.view.ViewGroup) =
        (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<PollAnswerView>()

    /**
     * Collects the text of each TextView under the view, recursing through ViewGroups; other views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
