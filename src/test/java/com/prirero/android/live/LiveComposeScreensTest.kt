/*
 * Starts the app's activity, points the current event at a local LiveStreamServer and
 * SignalServer, opens a web socket to the signal server, and builds a LiveStreamViewModel for
 * stream s1 in a store the test owns. Each test composes one screen in a ComposeView laid over the
 * activity's content and wires its callbacks to the view model. It then reads the semantics tree,
 * invoking SetText and OnClick actions directly instead of sending touch input. Server round trips
 * are awaited by polling while idling the main looper. Setup waits for the question and poll
 * subscriptions and for pollCleared before any test posts or votes. Teardown clears the store
 * first, then the activity, the event and the servers.
 */
package com.prirero.android.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.Defaults
import app.LiveStreamViewModel
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.ServiceLocator
import java.util.Locale
import kotlinx.coroutines.launch
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.LivestreamComposables
import com.prirero.android.models.navdoc.WebViewNavDoc
import app.QuestionTabData
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.ui.livestream.compose.Tabs
import com.prirero.android.ui.virtualsessions.model.Question
import o.EventSession
import o.ParticipantsState
import o.PollState
import o.QuestionSheet
import o.TabHost
import o.PollAnswers
import o.PollAnswersState
import o.QuestionInputSection
import o.QuestionInputState
import o.QuestionListContent
import o.ThemePalette
import o.TranslationManager
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import shared.ComposeSupport
import stub.LiveStreamServer
import stub.SignalServer

/**
 * The livestream's Compose screens, from the app's start, over the live stream's view
 * model: the question input (compiled form) sends a typed question, which the Q&A list (its entries in
 * compiled form) then shows, and offers no send button while empty; the poll's answers (source form) vote for the tapped answer and show
 * the shares once voted; the Q&A tab (compiled form) lists the questions above the one being answered; the tabs show
 * the Q&A and the viewers; the poll's question sheet (compiled form) shows its banners over the tabs and asks a question.
 */
@RunWith(RobolectricTestRunner::class)
class LiveComposeScreensTest {
    /**
     * Both servers bind free ports; the stream server is given the signal server.
     */
    private val signals = SignalServer(0)
    private val node = LiveStreamServer(0, signals)
    /**
     * A store owned by the test rather than the activity, so the view model lives until close
     * calls store.clear().
     */
    private val store = ViewModelStore()
    private lateinit var start: ActivityController<PrireRoActivity>
    private lateinit var viewModel: LiveStreamViewModel

    @Before
    fun open() {
        // The activity is built before the event is set.
        start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The event's node URL and auth key k point the app at the local stream server.
        EventSession.getInstance().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = node.nodeUrl())
        // Registers stream s1 as LIVE; it is the id the view model factory is given.
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STREAMLESS", "state" to "LIVE"))
        val socket = Defaults.signalClient()
        // the socket opens from just behind its hidden URL lookup
        val request = Request.Builder().url(signals.url()).addHeader("x-auth-token", "k").build()
        // The socket is given an authenticated request to the signal server, carrying the same key
        // k as the event, and is wired to its own listener.
        socket.socket = ServiceLocator.httpClient().newWebSocket(request, socket.SocketListener())
        viewModel = ViewModelProvider(store, LiveStreamViewModel.Factory("s1"))[LiveStreamViewModel::class.java]
        // Empty forever-observers keep these three LiveData active without a lifecycle owner, so
        // their values keep updating.
        listOf(viewModel.session, viewModel.questions, viewModel.poll).forEach { it.observeForever {} }
        // Waits until both topics are subscribed, so question and poll events published later are
        // not missed.
        await { signals.isRegistered("liveStream/s1/questions") && signals.isRegistered("s1/poll/executed") }
        await { viewModel.pollCleared.value == true }
    }

    @After
    fun close() {
        store.clear()
        start.pause().stop().destroy()
        EventSession.getInstance().currentEvent = null
        node.stop()
        signals.close()
    }

    /**
     * Checks the condition before each round, so a condition that is already true returns at once.
     * Otherwise it idles the main looper and sleeps 20 ms per round, and the assertion fails with
     * "timed out" once 30 s have passed.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each call adds one more full-size view over the activity's content; earlier views stay in
     * place.
     */
    private fun show(content: @Composable () -> Unit): ComposeView = ComposeView(start.get()).also {
        start.get().addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        it.setContent(content)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    /** The screen's semantics nodes, composed afresh (Compose's UI dispatcher keeps the first test's choreographer). */
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        // Disposing and recreating rebuilds the composition from current state, so values set
        // outside Compose (input text, the hidden flag, the vote) show without waiting for a
        // frame.
        view.disposeComposition()
        view.createComposition()
        // laid out on a phone-sized screen, so that the lazy list composes its entries
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        // The ComposeView's first child is its Compose root, which exposes measureAndLayoutForTest
        // to flush any pending layout.
        val root = view.getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // Depth-first, parent before children, over the unmerged tree, so each text stays on its
        // own node in screen order.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Flattens each node's Text values; nodes without text add nothing.
     */
    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    private fun translate(key: String) = TranslationManager.instance.translate(key)

    /**
     * Posts through the view model's scope, then waits until the server's answer puts the question
     * into the list.
     */
    private fun posted(text: String) {
        viewModel.viewModelScope.launch { viewModel.postQuestion(text, false) }
        await { viewModel.questions.value.orEmpty().any { it.question == text } }
    }

    /**
     * Matches a whole content-description entry, not a substring; returns null when no node has
     * it.
     */
    private fun described(nodes: List<SemanticsNode>, description: String) =
        nodes.firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun aQuestionTypedInTheInputIsSentAndListed() {
        val input = QuestionInputState()
        val view = show {
            ComposeSupport.show { composer, _ ->
                QuestionInputSection.questionInput(o.UiModifier.EMPTY, input, { text, anonymous ->
                    viewModel.viewModelScope.launch { viewModel.postQuestion(text, anonymous) }
                }, true, false, false, composer, 0, 0)
            }
        }
        // an empty question has no send button
        assertEquals(null, described(nodes(view), "Send question button"))

        // The input field is the first node that offers SetText; invoking it sets the text as
        // typing would.
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Where are the slides?"))
        // The description is carried by the button's content, so its parent is taken for the
        // OnClick action.
        val send = described(nodes(view), "Send question button")!!.parent!!
        send.config[SemanticsActions.OnClick].action!!.invoke()
        await { viewModel.questions.value.orEmpty().any { it.question == "Where are the slides?" } }

        // the Q&A list shows it, marked while it is the question being answered
        val asked = viewModel.questions.value!!.single()
        val palette = ThemePalette(listOf(ThemePalette.Swatch(Color.LightGray), ThemePalette.Swatch(Color.Gray)))
        val list = show { LazyColumn(content = QuestionListContent(viewModel.questions.value!!, asked.id, {}, palette)) }
        // Upper-cased with Locale.ROOT, so the expected label does not change with the device's
        // locale.
        val answering = TranslationManager.instance.translate("qna.answering_now").uppercase(Locale.ROOT)
        val shown = texts(nodes(list))
        // The first two texts are the answering-now label and the asker, with the anonymous label
        // standing in for a null participant.
        assertEquals(listOf(answering, asked.participant ?: TranslationManager.instance.translate("qna.input.anonymous")), shown.take(2))
        assertEquals("Where are the slides?", shown.last())
    }

    @Test
    fun theAnonymousOptionShowsWithTheFocusAndSendsWithoutAName() {
        val input = QuestionInputState()
        val sent = mutableListOf<Pair<String, Boolean>>()
        val view = show {
            ComposeSupport.show { composer, _ ->
                QuestionInputSection.questionInput(o.UiModifier.EMPTY, input, { text, anonymous -> sent += text to anonymous }, true, false, false, composer, 0, 0)
            }
        }
        val anonymous = TranslationManager.instance.translate("qna.input.anonymous")
        // Before focus, the anonymous option is not shown.
        assertTrue(anonymous !in texts(nodes(view)))
        // The input state is set directly rather than through semantics; the nodes read next
        // reflect it.
        input.text.value = "Is it recorded?"
        input.focused.value = true
        // Read once: the toggle row and the send button used below come from this same tree.
        val shown = nodes(view)
        val row = shown.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertTrue(anonymous in texts(shown))
        // the send button reads the choice when it is tapped
        row.config[SemanticsActions.OnClick].action!!.invoke()
        described(shown, "Send question button")!!.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one send, carrying the typed text and the anonymous flag set by the toggle.
        assertEquals(listOf("Is it recorded?" to true), sent)
    }

    @Test
    fun aTappedPollAnswerIsVotedAndTheSharesShow() {
        // Starts poll1 on stream s1 with two answers.
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        await { viewModel.poll.value?.pollExecution?.question == "Coffee or tea?" }
        // Waits until the results topic for this execution is subscribed, so the vote's updated
        // counts reach the view model.
        await { signals.isRegistered("s1/poll/results/" + viewModel.pollExecutionId) }
        var voted: String? = null
        val view = show {
            val execution = viewModel.poll.value!!.pollExecution!!
            // Shares are percentages of the total, and 0 when nobody has voted, which avoids
            // dividing by zero: votes 0 and 1 give Coffee 0 and Tea 100.
            val total = execution.answers.sumOf { it.votes }
            val shares = execution.answers.associate { it.id to if (total == 0) 0f else 100f * it.votes / total }
            // voted is read at composition, and nodes() recomposes, so the later read sees the
            // answer set by the tap.
            PollAnswers(PollAnswersState(execution.question, execution.answers, shares, voted, execution.resultsReleased)) { id ->
                voted = id
                viewModel.viewModelScope.launch { viewModel.submitVote(id) }
            }
        }
        val before = nodes(view)
        assertEquals(listOf("Coffee or tea?", "Coffee", "Tea"), texts(before))
        // Picks the clickable node whose direct children's texts are exactly "Tea".
        before.first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it.children) == listOf("Tea") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The server counts the vote and publishes counts 0 and 1.
        await { viewModel.poll.value?.pollExecution?.answers?.map { it.votes } == listOf(0, 1) }
        // Coffee's share shows as plain "0%", while Tea's 100 goes through the app's number
        // localisation.
        assertEquals(listOf("Coffee or tea?", "Coffee", "0%", "Tea", o.NumberFormatting.localize("100.00") + "%"), texts(nodes(view)))
    }

    @Test
    fun theQuestionTabListsTheQuestionsAboveTheOneBeingAnswered() {
        // Each call composes a new tab view; the earlier views stay behind it.
        fun tab(questions: List<Question>, answering: Question?) = show {
            LivestreamComposables.TabContent(Tabs.QNA to QuestionTabData(questions, "No questions yet", "", answering, true), true, {}, {}, {})
        }
        // With no questions, only the empty message shows.
        assertEquals(listOf("No questions yet"), texts(nodes(tab(emptyList(), null))))

        posted("Where are the slides?")
        val asked = viewModel.questions.value!!.single()
        val shown = texts(nodes(tab(viewModel.questions.value!!, asked)))
        // listed, and once more below the list, marked as the question being answered
        assertEquals(2, shown.count { it == "Where are the slides?" })
        assertEquals(1, shown.count { it == translate("qna.answering_now").uppercase(Locale.ROOT) })
        assertEquals("Where are the slides?", shown.last())
    }

    @Test
    fun theTabsShowTheQnaPageAndTheViewers() {
        val qa = QuestionTabData(emptyList(), "No questions yet", "", null, true)
        val viewers = ParticipantsState(emptyList())
        // two tabs: a row with their titles above the first tab's page
        val both = texts(nodes(show { TabHost(Modifier, null, qa, viewers, true, {}, {}, {}) }))
        // Tab titles come first, then the first tab's page.
        assertEquals(listOf(translate("qna.title"), translate("viewers.title"), "No questions yet"), both)
        // one tab shows alone, without a row
        val alone = texts(nodes(show { TabHost(Modifier, null, null, viewers, true, {}, {}, {}) }))
        // With the Q&A data null, only the viewers tab remains, and an empty participant list
        // shows its empty message.
        assertEquals(listOf(translate("live-stream.who_is_watching.empty")), alone)
    }

    @Test
    fun theQuestionSheetShowsItsBannersAndAsksAQuestion() {
        val answering = Question("q0", "Is it recorded?")
        val opened = mutableListOf<BottomSheetContent>()
        val input = QuestionInputState()
        val view = show {
            ComposeSupport.show { composer, _ ->
                QuestionSheet(
                    o.UiModifier.EMPTY, null, QuestionTabData(listOf(answering), "No questions yet", "", answering, true),
                    PollState("Coffee or tea?", false), null, false, input,
                    { text, anonymous -> viewModel.viewModelScope.launch { viewModel.postQuestion(text, anonymous) } },
                    { opened += it }, {}, {}, {}, composer, 0, 0, 0,
                )
            }
        }
        // Read once for both the banner texts and the banner click below.
        val shown = nodes(view)
        // the answering-now banner and the poll's banner, each with its label on its colour
        assertEquals(
            listOf(
                translate("qna.title").uppercase(Locale.ROOT), translate("qna.answering_now").uppercase(Locale.ROOT), "Is it recorded?",
                translate("live-stream.polling.title"), translate("live-stream.polling.vote_now").uppercase(Locale.ROOT), "Coffee or tea?",
            ),
            texts(shown).take(6),
        )
        // The node itself plus its subtree, so the clickable banner is found by the question it
        // contains.
        fun inside(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { inside(it) }
        shown.first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Coffee or tea?" in texts(inside(it)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The banner opened the poll sheet exactly once.
        assertEquals(listOf(BottomSheetContent.POLL), opened)

        // a question typed in the sheet's input is sent and listed
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Where are the slides?"))
        described(nodes(view), "Send question button")!!.parent!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet's send callback posts through the view model, so the server's list receives
        // the question.
        await { viewModel.questions.value.orEmpty().any { it.question == "Where are the slides?" } }
    }

    @Test
    fun theQuestionSheetShowsThePollsResultsAndHidesItsContent() {
        val input = QuestionInputState()
        // Each call composes a new sheet with the given poll and sheet opener.
        fun sheet(poll: PollState, openSheet: ((BottomSheetContent) -> Unit)?) = show {
            ComposeSupport.show { composer, _ ->
                QuestionSheet(
                    o.UiModifier.EMPTY, null, QuestionTabData(emptyList(), "No questions yet", "", null, true), poll, null,
                    false, input, { _, _ -> }, openSheet, {}, {}, {}, composer, 0, 0, 0,
                )
            }
        }
        // With the poll's second argument true, the banner shows the results label where the
        // previous test showed vote-now.
        val results = sheet(PollState("Coffee or tea?", true)) {}
        assertEquals(
            listOf(translate("live-stream.polling.title"), translate("live-stream.polling.results").uppercase(Locale.ROOT), "Coffee or tea?"),
            texts(nodes(results)).take(3),
        )
        // without a sheet to open, no banner shows above the tabs
        assertTrue("Coffee or tea?" !in texts(nodes(sheet(PollState("Coffee or tea?", false), null))))
        // a hidden sheet shows nothing
        input.hiddenState.value = true
        // The results view is recomposed with the hidden flag set, and nothing of it remains.
        assertEquals(emptyList<String>(), texts(nodes(results)))
    }

    @Test
    fun theWebViewTabShowsTheSessionsPageAndOpensOtherHostsOutside() {
        // The session page lives on the stream server's host and carries the auth header.
        val doc = WebViewNavDoc().apply { url = node.nodeUrl() + "/session"; requestHeaders = mapOf("x-auth-token" to "k") }
        val outside = mutableListOf<Uri>()
        val view = show { LivestreamComposables.TabContent(Tabs.WEB_VIEW to doc, true, { outside += it }, {}, {}) }
        // Composing and laying out is what creates the WebView found below.
        nodes(view)
        // Depth-first search for the first WebView under the ComposeView.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val web = find(view)!!
        assertEquals(doc.url, shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("x-auth-token" to "k"), shadowOf(web).lastAdditionalHttpHeaders)
        // A minimal GET request for the main frame, made with a gesture.
        fun request(url: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // a link on the page's own host stays in the tab; one to another host opens outside
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(node.nodeUrl() + "/agenda")))
        // true: the app handles the other host's link by passing it to the outside callback
        // instead.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://example.org/slides")))
        assertEquals(listOf(Uri.parse("https://example.org/slides")), outside)
    }
}
