package com.prirero.android

import android.os.Looper
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrireRoActivityTest {

    @Test
    fun startsAndShowsItsLayout() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Setup alone leaves posted work queued; idling runs it, so the navigator has moved past
        // the splash before its destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
        assertNotNull(activity.findViewById(R.id.main_constraint_layout))
        // the nav graph runs in the layout's main container: past the splash, the event list
        assertEquals(R.id.fragment_event_list, activity.navigator.currentDestination?.id)
        // This checks the graph itself, not the back stack: the action must be declared even
        // though the test never navigates with it.
        assertNotNull(activity.navigator.graph.getAction(R.id.to_fragment_event_list))
    }

    @Test
    fun aNavStringOpensItsScreen() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the screen gets its nav doc from the arguments
        val doc = com.prirero.android.models.navdoc.AgendaNavDoc().apply { title = "Agenda" }
        // The resolved type carries both a destination id and a fragment class, and the test uses
        // both to check that the opened screen matches.
        val type = NavDirectionsType.fromNavString("agenda_nav")
        // The key must be "nav_doc", because the screen reads its navDoc from that argument; the
        // "Agenda" title is expected back unchanged.
        activity.navigator.navigate(type.fragmentDestination, android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // The nav host's primaryNavigationFragment is the screen now shown, so its class shows
        // which destination was opened.
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!
        assertEquals(type.fragmentClass, screen.javaClass)
        assertEquals("Agenda", (screen as com.prirero.android.fragments.NavFragment<*, *>).navDoc?.title)
        // an unknown nav string opens the blank screen
        assertEquals(NavDirectionsType.UNKNOWN, NavDirectionsType.fromNavString("no_such_nav"))
    }

    @Test
    fun aPrireroFunctionRunsFromItsUri() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = android.content.Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", "prirero://openappsettings")
        // sendBroadcastSync hands the intent to the registered receivers before returning; the
        // idle afterwards lets the navigation they post run.
        o.BroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_settings, activity.navigator.currentDestination?.id)
        // an unknown function does nothing
        o.BroadcastManager.getInstance(activity).sendBroadcastSync(intent.putExtra("target", "prirero://nosuchfunction"))
        assertEquals(R.id.fragment_settings, activity.navigator.currentDestination?.id)
        // a function's parameters come as URL-encoded JSON: the custom tab opens the given uri
        val params = java.net.URLEncoder.encode("""{"uri":"http://127.0.0.1/page"}""", "UTF-8")
        o.BroadcastManager.getInstance(activity).sendBroadcastSync(intent.putExtra("target", "prirero://openexternaluri?$params"))
        // nextStartedActivity returns the latest intent the activity started, and its data string
        // is the uri decoded from the parameters.
        assertEquals("http://127.0.0.1/page", shadowOf(activity).nextStartedActivity?.dataString)
    }
}
