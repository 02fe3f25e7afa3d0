package com.prirero.android.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CarouselNavFragment
import com.prirero.android.fragments.CarouselPageFragment
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.BroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

/**
 * A carousel nav opened by opennav from a doc in its parameters, from just behind its doc's render
 * info integrity check: it pages between the pages of its data, each drawn from the doc's
 * templates, and its last page's tap runs the doc's last-page event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PastTheCheckNavDoc.Shadow::class], instrumentedPackages = ["com.prirero.android.models.navdoc"])
class CarouselNavTest {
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

    @Test
    fun aCarouselSwitchesBetweenItsPages() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the doc as a function's parameters give it, with its data source
        val doc = """{"id": "welcome", "navtype": "carousel_nav", "ds": {"sourceType": "Enum", "params": {"name": "Welcome"}},
            "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}", "caption_top": "Step {{n}}"}}},
            "navEventSpecs": [{"type": "LastPageTap", "target": "prirero://runscript?%7B%22path%22%3A%22welcome%2Fdone%22%2C%22params%22%3A%7B%22seen%22%3Atrue%7D%7D"}]}"""
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?" + URLEncoder.encode(doc, "UTF-8")))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as CarouselNavFragment
        // read as a row doc, the carousel has its data source's loader
        assertNotNull(screen.navDoc!!.sourceLoader)
        // the pages as the doc's data source would give them (an Enum source holds a map, not pages)
        val binder = screen.navView
        binder.pagerAdapter.pages = listOf(mapOf("name" to "Welcome", "n" to 1), mapOf("name" to "Enjoy", "n" to 2))
        binder.pagerAdapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()

        binder.selectPage(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.position)
        assertEquals(1, screen.requireView().findViewById<ViewPager>(R.id.pager).currentItem)
        val pages = screen.childFragmentManager.fragments.filterIsInstance<CarouselPageFragment>().associateBy { it.requireArguments().getString("title") }
        val last = pages["Enjoy"]!!.requireView()
        assertEquals("Enjoy", last.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Step 2", last.findViewById<TextView>(R.id.caption_top).text.toString())
        // the other page's captions are hidden while this one's show
        assertEquals(View.GONE, pages["Welcome"]!!.requireView().findViewById<View>(R.id.caption_top).visibility)
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.caption_top).visibility)

        // a tap on the last page runs the doc's last-page event
        last.findViewById<View>(R.id.image).performClick()
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "welcome/done") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"seen":true}""", posted())
    }
}
