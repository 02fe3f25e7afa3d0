/*
 * Starts the main activity under Robolectric, drives its navigator to server-driven screens, and
 * checks two things: which fragment becomes the nav host's primary navigation fragment, and which
 * views it inflates. After each navigation the main looper is idled, because the fragment
 * transaction runs as queued main-thread work; without that, the primary fragment would still be
 * the previous one. The first test opens screens by nav string through NavDirectionsType. The
 * second opens the sync screen with an activation code and checks its arguments and splash views.
 */
package com.prirero.android.screens

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start, the nav strings of the server-driven screens open their screens. */
@RunWith(RobolectricTestRunner::class)
class NavScreensTest {

    @Test
    fun navStringsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // Drains the activity's start-up work first, so the navigation below is not interleaved
        // with pending transactions.
        shadowOf(Looper.getMainLooper()).idle()
        val screens = mapOf(
            "blocks_list_nav" to R.id.rvBlocks,
            "agenda_nav" to R.id.sessions_pager)
        for ((nav, viewId) in screens) {
            // The destination and the expected class both come from the same NavDirectionsType
            // entry, so the class assertion shows that this destination really opens that class.
            val type = NavDirectionsType.fromNavString(nav)
            activity.navigator.navigate(type.fragmentDestination)
            shadowOf(Looper.getMainLooper()).idle()
            // The nav host is found by its container id, and the screen on show is its child
            // manager's primary navigation fragment.
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
            val screen = navHost.childFragmentManager.primaryNavigationFragment!!
            assertEquals(nav, type.fragmentClass, screen.javaClass)
            assertNotNull(nav, screen.requireView().findViewById(viewId))
        }
    }

    @Test
    fun anActivationCodeOpensTheSyncScreen() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The params say the screen was opened from the event list and not as an invitation; the
        // assertions below read the first of these back from the fragment's arguments.
        activity.navigator.navigate(SyncFragment.create("EVT42", SyncParams.openedFromEventList(true).isAnInvitation(false), null))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as SyncFragment
        assertEquals("EVT42", screen.activationCode)
        assertEquals(true, screen.requireArguments().getBoolean(SyncFragment.ARG_OPENED_FROM_EVENT_LIST))
        assertNotNull(screen.requireView().findViewById(R.id.splash))
        // The splash shows the translated loading text, its background and then its progress bar.
        assertEquals(screen, screen.splashScreen!!.fragment)
        assertEquals("Loading data…", screen.requireView().findViewById<TextView>(R.id.text_loading).text.toString())
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.loading_view).visibility)
        assertNotNull(screen.requireView().findViewById<ImageView>(R.id.splash).drawable)
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.activation_horizontal_progress).visibility)
    }
}
