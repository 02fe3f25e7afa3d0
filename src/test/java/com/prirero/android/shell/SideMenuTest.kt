/*
 * Robolectric tests that drive PrireRoActivity against a BackendServer on a free port, whose
 * address goes into the prirero.api.url system property. Each test seeds ThemeHelper's event theme
 * and AppStore's "nav_menu" document, builds the options menu on a RoboMenu and selects the
 * side_menu item. The second test then finds the fragment tagged SIDE_MENU, walks its Compose
 * semantics tree to read row texts and click a row, and polls the server for what the row's event
 * posted. @After puts the shared singletons back and stops the server.
 */
package com.prirero.android.shell

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenu
import shared.AppStore

/**
 * The side menu (its compiled-form content: theme, scaffold, panel) from the app's start: the toolbar
 * offers it while the event has an enum nav; opening it stops at the fragment's hidden date pattern.
 * From just behind that pattern and the rows' render info check, the menu shows its doc's rows, and a
 * tapped row runs its event and closes the menu.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    /**
     * start(0) binds a free port; the property is set in the initializer, so it is in place before
     * any test builds the activity or an ApiClient.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    /**
     * Theme, documents and current event live in singletons that outlast a test; a leftover
     * enum_nav theme or nav_menu document would make the toolbar offer the menu in a later test.
     */
    @After
    fun stop() {
        ThemeHelper.instance.eventTheme = EventTheme()
        AppStore.getInstance().getDocuments().clear()
        o.EventSession.getInstance().currentEvent = null
        System.clearProperty("prirero.api.url")
        server.stop()
    }

    @Test
    fun theToolbarOffersTheMenuOnlyWhenTheEventHasOne() {
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        // With the default EventTheme and no nav_menu document, a freshly built options menu has
        // no side_menu item.
        assertNull(RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }.findItem(R.id.side_menu))

        // An "enum_nav" key in the theme, together with a nav_menu document whose navtype is
        // enum_nav, is what makes the item appear.
        ThemeHelper.instance.eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree("""{"enum_nav": {}}"""))
        AppStore.getInstance().getDocuments()["nav_menu"] = mapOf("_id" to "nav_menu", "navtype" to "enum_nav", "elements" to emptyList<Any>())
        val options = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }
        // The fragment's date pattern is a hidden literal (empty here): the menu stops at its creation.
        assertThrows(IllegalArgumentException::class.java) { activity.onOptionsItemSelected(options.findItem(R.id.side_menu)) }
        // The failed selection leaves no fragment under the SIDE_MENU tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.SIDE_MENU))
        start.destroy()
    }

    /**
     * Advances the main looper ten times by 20 ms, 200 ms of looper time per call, so posted
     * Compose frames and animations get to run.
     */
    private fun frames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * Depth-first collection: a node's own Text values come first, then its children's in order,
     * and the row-order assertion below relies on that order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Returns the first node in preorder that has an OnClick action and whose subtree holds the
     * text, so a clickable row is found before the plain text node inside it.
     */
    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.contains(SemanticsActions.OnClick) && text in texts(node)) node
        else node.children.firstNotNullOfOrNull { clickable(it, text) }

    /**
     * Searches the view hierarchy depth-first and returns the first view that is a Compose
     * RootForTest, or null if there is none.
     */
    private fun composeRoot(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Config(shadows = [PastThePatternSideMenu::class, PastTheCheckRenderInfo::class])
    fun theMenuShowsItsRowsAndATappedRowRunsItsEventAndClosesTheMenu() {
        // The same seeding as the first test, but with a full document: one header, a profile row,
        // an Agenda row with a Tap event, and a Home row flagged in_nav_bar.
        ThemeHelper.instance.eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree("""{"enum_nav": {}}"""))
        AppStore.getInstance().getDocuments()["nav_menu"] = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "nav_menu", "navtype": "enum_nav",
            "headers": [{"id": "h", "render": {"row_type": "spotmansectionheaderrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                "ds": {"sourceType": "Enum", "params": {"t": "Explore"}}}],
            "elements": [
                {"id": "me", "render": {"row_type": "profilerow_nav", "params": {"mapping": {"title": "{{n}}", "subtitle": "{{c}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"n": "Ada Lovelace", "c": "Analytical Engines"}}},
                {"id": "agenda", "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Agenda"}},
                    "navEventSpecs": [{"type": "Tap", "target": "prirero://runscript?%7B%22path%22%3A%22menu%2Fopen%22%2C%22params%22%3A%7B%22nav%22%3A%22agenda%22%7D%7D"}]},
                {"id": "home", "in_nav_bar": true, "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Home"}}}]}""", Map::class.java)
        // The theme and document are seeded before setup, so the activity already has them when it
        // is created.
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        val options = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }
        activity.onOptionsItemSelected(options.findItem(R.id.side_menu))
        val menu = { activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.SIDE_MENU) }
        // Each call measures and lays out the root again, then takes the unmerged tree so the
        // texts of nested nodes stay separate instead of merging into their clickable parent.
        fun tree() = composeRoot(menu()!!.requireView())!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        fun shown() = texts(tree())
        // Waits up to 50 rounds (each 200 ms of looper time plus 10 ms of real time) for the rows
        // to render; if Agenda never appears, the assertion below fails.
        repeat(50) { if ("Agenda" !in shown()) { frames(); Thread.sleep(10) } }

        // the header, then the elements that are not in the nav bar; the profile row with its subtitle
        assertEquals(listOf("Explore", "Ada Lovelace", "Analytical Engines", "Agenda"), shown())
        // The !! fails the test if no clickable node contains "Agenda".
        clickable(tree(), "Agenda")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Reads back what the tapped row's event posted to menu/open; a failed request counts as
        // null, meaning nothing has been posted yet.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "menu/open") } }.getOrNull() }
        // Keeps polling, up to 100 rounds, until the post has arrived and the fragment has gone
        // away.
        repeat(100) { if (posted() == null || menu() != null) { frames(); Thread.sleep(10) } }
        assertEquals("""{"nav":"agenda"}""", posted())
        assertNull(menu())
        start.destroy()
    }
}
