package com.prirero.android.shell

import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import shared.AppStore

/**
 * The side menu (its compiled-form content: theme, scaffold, panel) from the app's start: the toolbar
 * offers it while the event has an enum nav; opening it stops at the fragment's hidden date pattern.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun theToolbarOffersTheMenuOnlyWhenTheEventHasOne() {
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = start.get()
        assertNull(RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }.findItem(R.id.side_menu))

        ThemeHelper.instance.eventTheme = EventTheme(ObjectMapperFactory.getObjectMapper().readTree("""{"enum_nav": {}}"""))
        AppStore.getInstance().getDocuments()["nav_menu"] = mapOf("_id" to "nav_menu", "navtype" to "enum_nav", "elements" to emptyList<Any>())
        val options = RoboMenu(activity).also { activity.onCreateOptionsMenu(it) }
        // The fragment's date pattern is a hidden literal (empty here): the menu stops at its creation.
        assertThrows(IllegalArgumentException::class.java) { activity.onOptionsItemSelected(options.findItem(R.id.side_menu)) }
        assertNull(activity.supportFragmentManager.findFragmentByTag(PrireRoActivity.SIDE_MENU))
        start.destroy()
    }
}
