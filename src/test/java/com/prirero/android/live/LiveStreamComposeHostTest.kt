/*
 * Hosts LiveStreamComposeFragment in the app's activity, against local stream and signal servers,
 * and checks both the rendered Compose tree and the view model's state. Before the fragment
 * attaches, a lifecycle callback builds a LiveStreamViewModel for stream s1 in the fragment's own
 * store, so that store already holds an instance of that class. Setup waits until the state is
 * Stream. Each test changes state through the view model or TabPlaceholder, waits on uiState, then
 * reads a freshly composed semantics tree.
 */
package com.prirero.android.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import app.LiveStreamScreenState
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.SessionState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.BottomSheetContent
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import common.ApiClient
import o.DefaultLiveStreamRepository
import o.EventSession
import o.LiveStreamViewModel
import o.TranslationManager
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
import stub.LiveStreamServer
import stub.SignalServer

/**
 * The livestream's Compose host (job "watch a livestream"), from the app's start: the fragment's
 * view model is made from just behind the hidden lookup of its event key (with no event in its
 * arguments, so the key is not looked up; its repository reads the open event's stream), and the
 * screen shows the player and the tabs, opens its sheet when asked, and closes on back.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamComposeHostTest {
    /**
     * Both servers bind free ports; the stream server is given the signal server.
     */
    private val signals = SignalServer(0)
    private val node = LiveStreamServer(0, signals)
    private lateinit var start: ActivityController<PrireRoActivity>
    private lateinit var fragment: LiveStreamComposeFragment

    @Before
    fun open() {
        start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        EventSession.getInstance().currentEvent =
            PrireRoEvent(eid = "e1", pid = "p1", authKey = "k", nodeUrl = node.nodeUrl())
        // Registers stream s1 as LIVE on the node the event points to.
        node.putStream("s1", mapOf("id" to "s1", "provider" to "STUDIO", "state" to "LIVE"))
        val manager = start.get().supportFragmentManager
        // onFragmentAttached runs before the fragment's onCreate, so the view model is in the
        // store before the fragment looks one up; false limits the callback to this manager's
        // direct fragments.
        manager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                // Any other fragment is left as it is.
                if (f !is LiveStreamComposeFragment) return
                // the view model as its Factory makes it, from just behind the event key's hidden lookup
                ViewModelProvider(f.viewModelStore, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveStreamViewModel(
                        SavedStateHandle(mapOf(LiveStreamComposeFragment.LIVE_STREAM_ID_KEY to "s1")),
                        DefaultLiveStreamRepository(0),
                        args = SessionState(ApiClient()),
                    ) as T
                })[LiveStreamViewModel::class.java]
            }
        }, false)
        // The arguments carry the same id.
        fragment = LiveStreamComposeFragment().apply { arguments = bundleOf(LiveStreamComposeFragment.LIVE_STREAM_ID_KEY to "s1") }
        // commitNow runs the transaction synchronously, so the attach callback and view creation
        // are done before the wait below.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The first screen state is Stream once the node has answered for s1.
        await { fragment.viewModel.uiState.value is LiveStreamScreenState.Stream }
    }

    @After
    fun close() {
        // Idling first runs any work still posted before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle()
        start.pause().stop().destroy()
        EventSession.getInstance().currentEvent = null
        node.stop()
        signals.close()
    }

    /**
     * Checks the condition before each round, idles and sleeps 20 ms between checks, and fails
     * with "timed out" after 30 s.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        // Idling first lets pending state reach the view; the fragment's root view must be the
        // ComposeView for the cast below.
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView() as ComposeView
        // composed afresh (Compose's UI dispatcher keeps the first test's choreographer)
        view.disposeComposition()
        view.createComposition()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val root = view.getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Every node's Text values, in depth-first order.
     */
    private fun texts(): List<String> =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /**
     * Depth-first over the view itself and all its descendants.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theStreamShowsItsPlayerAndTabs() {
        val shown = texts()
        val tr = TranslationManager.instance
        assertTrue(shown.toString(), shown.containsAll(listOf(tr.translate("qna.title"), tr.translate("viewers.title"))))
        // The player is a classic view inside the Compose tree, so it is searched for among views
        // rather than semantics nodes.
        assertTrue(views(fragment.requireView()).any { it is lib.PlayerView })
    }

    @Test
    fun aStreamNotKnownYetShowsTheLoadingSpinner() {
        app.TabPlaceholder(fragment.viewModel).loadLiveStream("s2") // a stream the node does not have
        await { fragment.viewModel.uiState.value == LiveStreamScreenState.INITIAL }
        // Exactly one progress indicator, and it is indeterminate.
        val progress = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        assertEquals(listOf(androidx.compose.ui.semantics.ProgressBarRangeInfo.Indeterminate), progress)
    }

    @Test
    fun aCaptionsRequestOpensTheCaptionsSheet() {
        // One caption track is set before the sheet opens, so its row is listed.
        fragment.viewModel.captionItems.value = listOf(o.SubtitleTrackInfo("t1", "English", "en"))
        fragment.viewModel.setBottomSheetContent(BottomSheetContent.CAPTIONS)
        await { fragment.viewModel.uiState.value.let { it is LiveStreamScreenState.Stream && it.bottomSheetContent == BottomSheetContent.CAPTIONS } }
        val tr = TranslationManager.instance
        // The sheet's title is the translation of the content's type, followed by the off row and
        // the track's label.
        assertTrue(texts().containsAll(listOf(tr.translate(BottomSheetContent.CAPTIONS.type), tr.translate("captions.disable"), "English")))
        // the sheet's header has its close button
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("close") })
    }

    @Test
    fun aTappedPollAnswerInTheSheetIsVotedOnce() {
        node.startPoll("s1", "poll1", "Coffee or tea?", listOf("Coffee", "Tea"), "Tea")
        app.TabPlaceholder(fragment.viewModel).loadLiveStream("s1") // the initial state again, with the poll
        await { (fragment.viewModel.uiState.value as? LiveStreamScreenState.Stream)?.poll != null }
        fragment.viewModel.setBottomSheetContent(BottomSheetContent.POLL)
        await { (fragment.viewModel.uiState.value as? LiveStreamScreenState.Stream)?.bottomSheetContent == BottomSheetContent.POLL }
        // Gathers a node's own texts and then its whole subtree's, so a clickable row is matched
        // by everything it contains.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) + node.children.flatMap { texts(it) }
        val shown = nodes()
        assertTrue(shown.flatMap { texts(it) }.containsAll(listOf(TranslationManager.instance.translate(BottomSheetContent.POLL.type), "Coffee", "Tea")))
        // The clickable node whose subtree holds exactly "Tea".
        shown.first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf("Tea") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // the node counts the vote and the sheet's poll takes the viewer's answer with the votes
        await {
            (fragment.viewModel.uiState.value as? LiveStreamScreenState.Stream)?.poll
                ?.let { it.userAnswer == "a2" && it.pollExecution?.answers?.map { a -> a.votes } == listOf(0, 1) } == true
        }
    }

    @Test
    fun theCaptionsOffRowIsCheckedAndCannotBePickedAgain() {
        // the sheet's rows are the choice option (o/InstallationTokenListener); captions are off
        fragment.viewModel.captionItems.value = listOf(o.SubtitleTrackInfo("t1", "English", "en"))
        fragment.viewModel.setBottomSheetContent(BottomSheetContent.CAPTIONS)
        await { fragment.viewModel.uiState.value.let { it is LiveStreamScreenState.Stream && it.bottomSheetContent == BottomSheetContent.CAPTIONS } }
        val off = TranslationManager.instance.translate("captions.disable")
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // single() fails on none or on several matching rows: exactly one button holds the off
        // text.
        val row = nodes().single { node ->
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                node.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == off } }
        }
        // Disabled marks the row as not clickable again.
        assertTrue(row.config.contains(SemanticsProperties.Disabled))
        // A "selected" description in the row's subtree marks it as the checked choice.
        assertTrue(row.all().any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("selected") })
    }

    @Test
    fun aQuestionFromTheInputIsPostedWithinTheRateLimit() {
        val sheet = app.TabPlaceholder(fragment.viewModel)
        // Three questions in a row: "Question 0", "Question 1" and "Question 2".
        repeat(3) { sheet.setItemChecked("Question $it", false) }
        // the first two are posted; the third, within a minute, is refused with the limit's message
        await { fragment.viewModel.messages.value.size == 3 }
        val tr = TranslationManager.instance
        // Only two of them are the posted message.
        assertEquals(2, fragment.viewModel.messages.value.count { it.key == tr.translate("qna.input.posted") })
        // The refusal does not move the screen out of its Stream state.
        await { fragment.viewModel.uiState.value.let { it is LiveStreamScreenState.Stream } }
    }

    @Test
    fun backWithoutAnExpandedViewClosesTheTask() {
        start.get().onBackPressedDispatcher.onBackPressed()
        // With nothing expanded, back is not consumed by the screen, and the activity finishes.
        assertTrue(start.get().isFinishing)
    }
}
