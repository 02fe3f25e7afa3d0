package com.prirero.android.screens

import android.os.Looper
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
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
        shadowOf(Looper.getMainLooper()).idle()
        val screens = mapOf(
            "blocks_nav" to R.id.blocks_container,
            "blocks_list_nav" to R.id.rvBlocks,
            "sessionslist_nav" to R.id.list,
            "agenda_nav" to R.id.sessions_pager)
        for ((nav, viewId) in screens) {
            val type = NavDirectionsType.fromNavString(nav)
            activity.navigator.navigate(type.fragmentDestination)
            shadowOf(Looper.getMainLooper()).idle()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
            val screen = navHost.childFragmentManager.primaryNavigationFragment!!
            assertEquals(nav, type.fragmentClass, screen.javaClass)
            assertNotNull(nav, screen.requireView().findViewById(viewId))
        }
    }
}
