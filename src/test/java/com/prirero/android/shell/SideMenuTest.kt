package com.prirero.android.shell

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.screens.PastTheCheckNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import shared.AppStore
import shared.SpotManMenuViewModel
import shared.SpotManNewProfileItem

/**
 * The side menu (its compiled-form content: theme, scaffold, panel) from the app's start, from just
 * behind its rows' render info integrity check: its content loads the menu doc's rows, and a tapped
 * row's action set runs its tap event and closes the menu.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SideMenuTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        ThemeHelper.instance.eventTheme = EventTheme()
        AppStore.getInstance().getDocuments().clear()
        o.EventSession.getInstance().currentEvent = null
        System.clearProperty("prirero.api.url")
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun row(json: String) = ObjectMapperFactory.getObjectMapper().readValue(json, PastTheCheckNavDoc.Row::class.java)

    @Test
    fun theMenuLoadsItsRowsAndATappedRowRunsItsEventAndClosesTheMenu() {
        ThemeHelper.instance.eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree("""{"enum_nav": {}}"""))
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        val menu = EnumNavDoc().apply {
            id = "menu"
            navtype = "enum_nav"
            headers = listOf(row("""{"id": "h", "render": {"row_type": "spotmansectionheaderrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                "ds": {"sourceType": "Enum", "params": {"t": "Explore"}}}"""))
            elements = listOf(
                row("""{"id": "me", "render": {"row_type": "profilerow_nav", "params": {"mapping": {"title": "{{n}}", "subtitle": "{{c}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"n": "Ada Lovelace", "c": "Analytical Engines"}}}"""),
                row("""{"id": "agenda", "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Agenda"}},
                    "navEventSpecs": [{"type": "Tap", "target": "prirero://runscript?%7B%22path%22%3A%22menu%2Fopen%22%2C%22params%22%3A%7B%22nav%22%3A%22agenda%22%7D%7D"}]}"""),
                row("""{"id": "home", "in_nav_bar": true, "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Home"}}}"""))
        }
        activity.openSideMenu(menu)
        val fragment = { activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.SIDE_MENU) }
        val menuModel = ViewModelProvider(activity)[SpotManMenuViewModel::class.java]
        idleUntil { menuModel.rows.value != null }

        // the header, then the elements that are not in the nav bar; the profile row with its subtitle
        val rows = menuModel.rows.value!!
        assertEquals(listOf("Explore", "Ada Lovelace", "Agenda"), rows.map { it.title })
        assertEquals("Analytical Engines", (rows[1] as SpotManNewProfileItem).subtitle)
        // a tapped row's action set runs in the menu's content: its tap event, then the menu closes
        menuModel.onRowClicked(rows[2])
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "menu/open") } }.getOrNull() }
        idleUntil { posted() != null && fragment() == null }
        assertEquals("""{"nav":"agenda"}""", posted())
        assertNull(fragment())
        start.destroy()
    }

    @Test
    fun theToolbarOffersTheMenuOnlyWhenTheEventHasOneAndABackPressClosesIt() {
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        assertNull(RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }.findItem(R.id.side_menu))

        ThemeHelper.instance.eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree("""{"enum_nav": {}}"""))
        AppStore.getInstance().getDocuments()["nav_menu"] = mapOf("_id" to "nav_menu", "navtype" to "enum_nav", "elements" to emptyList<Any>())
        val options = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }
        assertTrue(activity.onOptionsItemSelected(options.findItem(R.id.side_menu)))
        val fragment = { activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.SIDE_MENU) }
        idleUntil { fragment()?.view != null }
        assertNotNull(fragment())

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { fragment() == null }
        assertNull(fragment())
        assertFalse(activity.isFinishing)
        start.destroy()
    }
}
