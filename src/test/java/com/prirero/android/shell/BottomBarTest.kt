/*
 * Checks that the started PrireRoActivity shows a bottom navigation fragment only while the
 * current event's manifest carries a "bottom_navigation" source, with one menu item per entry in
 * source order, badges drawn from each entry's data source, and taps that run the entry's action.
 * The bar appears asynchronously after EventSession's currentEvent is set, so every check goes
 * through waitFor, which drains the main looper between polls. The item and badge helpers build
 * the nested maps the manifest expects. The @After hook clears the process-wide EventSession so
 * this test's event cannot leak into later tests.
 */
package com.prirero.android.shell

import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.watkins.R
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom bar of the current event, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {

    /**
     * Runs every task queued on the paused Robolectric main looper, so that posted UI work has
     * taken effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds plus the idle time, and returns
     * on the first true result; otherwise it throws AssertionError, so a missing effect fails the
     * test instead of hanging it.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * The title serves as both _id and title, the badge may be null, and the single action's
     * method names the function a tap runs.
     */
    private fun item(title: String, method: String, badge: Map<String, Any>? = null) = mapOf(
        "_id" to title, "title" to title, "badge" to badge,
        "actions" to listOf(mapOf("method" to method, "params" to mapOf("title" to title))))

    /**
     * A zero count with displayEmpty set tests whether the bar still shows an empty badge.
     */
    private fun badge(count: Int, displayEmpty: Boolean = false) =
        mapOf("ds" to mapOf("sourceType" to "Enum", "params" to mapOf("badge" to count, "displayEmptyBadge" to displayEmpty)))

    @After
    fun noEvent() {
        EventSession.getInstance().currentEvent = null
    }

    @Test
    fun theBarShowsTheEventsItemsWithTheirBadgesAndATapSwitchesTheScreen() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().also { idle() }
        assertNull(activity.supportFragmentManager.findFragmentByTag(BottomNavigationNavFragment.TAG))
        val items = listOf(
            item("Events", "openeventslist", badge(3)),
            item("Settings", "openappsettings", badge(0)),
            item("Again", "openeventslist", badge(0, displayEmpty = true)))
        // Setting the current event triggers the bar; nothing is drawn until the looper runs.
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "ev", pid = "p", appEIDPID = "ev-p",
            manifest = mapOf("bottom_navigation" to mapOf("sourceType" to "Enum", "source" to items)))
        lateinit var bar: com.google.android.material.bottomnavigation.BottomNavigationView
        // bar is only read after fragment?.view was found non-null in the same pass, and &&
        // short-circuits, so the lateinit is always set before bar.menu is touched.
        waitFor {
            val fragment = activity.supportFragmentManager.findFragmentByTag(BottomNavigationNavFragment.TAG)
            fragment?.view?.let { bar = FragmentBottomNavBinding.bind(it).bottomNavigation }
            fragment?.view != null && bar.menu.size() == 3
        }
        assertEquals(listOf("Events", "Settings", "Again"), (0 until 3).map { bar.menu.getItem(it).title.toString() })
        // a positive count shows, 0 shows only when the item asks for an empty badge
        waitFor { bar.getBadge(R.id.fragment_home)?.number == 3 && bar.getBadge(R.id.fragment_bottom_2) != null }
        // The second item (Settings, count 0, no displayEmptyBadge) gets no badge at all.
        assertNull(bar.getBadge(R.id.fragment_bottom_1))
        assertEquals(false, bar.getBadge(R.id.fragment_bottom_2)!!.hasNumber())

        // a tap runs the item's actions on the shown screen
        bar.selectedItemId = R.id.fragment_bottom_1
        // Selecting an item only queues its action; idle lets the navigation happen.
        idle()
        assertEquals(R.id.fragment_settings, activity.navigator.currentDestination?.id)
        bar.selectedItemId = R.id.fragment_home
        idle()
        assertEquals(R.id.fragment_event_list, activity.navigator.currentDestination?.id)

        // an event without a bar takes it away
        EventSession.getInstance().currentEvent = PrireRoEvent(eid = "ev2", pid = "p", appEIDPID = "ev2-p")
        // The replacement event has no manifest, so the bar fragment is removed from the activity.
        waitFor { activity.supportFragmentManager.findFragmentByTag(BottomNavigationNavFragment.TAG) == null }
    }
}
