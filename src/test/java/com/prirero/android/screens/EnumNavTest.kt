package com.prirero.android.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.BroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * An enum nav (the menu of navs) opened by opennav from a doc in its parameters, from just behind
 * its rows' render info integrity check: it shows its header and element rows, each from its own
 * data, and a tapped row runs its tap event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PastTheCheckNavDoc.Shadow::class], instrumentedPackages = ["com.prirero.android.models.navdoc"])
class EnumNavTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() = server.stop()

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ViewGroup -> texts(child)
            is TextView -> if (child.id == R.id.title && child.visibility == View.VISIBLE) listOf(child.text.toString()) else emptyList()
            else -> emptyList()
        }
    }

    @Test
    fun anEnumNavShowsItsRowsAndARowRunsItsTapEvent() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the menu doc as a function's parameters give it, each row with its own data
        val tap = URLEncoder.encode("""{"path":"menu/open","params":{"nav":"agenda"}}""", "UTF-8")
        val menu = """{"id": "menu", "navtype": "enum_nav",
            "headers": [{"id": "h", "render": {"row_type": "spotmansectionheaderrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                "ds": {"sourceType": "Enum", "params": {"t": "Explore"}}}],
            "elements": [{"id": "agenda", "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Agenda"}},
                    "navEventSpecs": [{"type": "Tap", "target": "prirero://runscript?$tap"}]},
                {"id": "home", "in_nav_bar": true, "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                    "ds": {"sourceType": "Enum", "params": {"t": "Home"}}}]}"""
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?" + URLEncoder.encode(menu, "UTF-8")))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val content = { (navHost.childFragmentManager.primaryNavigationFragment as EnumNavFragment).requireView().findViewById<ViewGroup>(R.id.content) }
        idleUntil { texts(content()).size == 2 }

        // the header, then the elements that are not in the nav bar
        assertEquals(listOf("Explore", "Agenda"), texts(content()))
        // tapping a row runs its tap event: here a script that opens its nav
        val agenda = content().getChildAt(content().childCount - 1) as ViewGroup
        agenda.getChildAt(0).performClick()
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "menu/open") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"nav":"agenda"}""", posted())
    }
}
