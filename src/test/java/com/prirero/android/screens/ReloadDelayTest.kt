/*
 * Opens an enum nav whose single element has an Enum data source with a reload trigger. The test
 * then changes that source's params and sends the trigger's broadcast, to check that the screen
 * refreshes only after the reload delay has passed. The main looper is idled once to show that the
 * reload is held back, then advanced by five seconds so that the delayed refresh runs. Row titles
 * are read by walking the content view tree for visible TextViews with the title id.
 */
package com.prirero.android.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import o.BroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.createNavArguments
import java.time.Duration

/**
 * A screen's reload trigger (o.DelayedUpdateHandler): a reload that comes within the delay after
 * the last one waits it out, then the screen refreshes once.
 */
@RunWith(RobolectricTestRunner::class)
class ReloadDelayTest {
    /**
     * Walks depth first through every child and keeps the text of visible title TextViews in
     * layout order, so hidden titles do not count as rows.
     */
    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ViewGroup -> texts(child)
            is TextView -> if (child.id == R.id.title && child.visibility == View.VISIBLE) listOf(child.text.toString()) else emptyList()
            else -> emptyList()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun aReloadWithinTheDelayRefreshesTheScreenWhenTheDelayEnds() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Read as PastTheCheckNavDoc.Row, so its render comes straight from its field. Its
        // news_changed trigger is the broadcast action sent below.
        val element = ObjectMapperFactory.getObjectMapper().readValue(
            """{"id": "news", "render": {"row_type": "spotmanitemrow_nav", "params": {"mapping": {"title": "{{t}}"}}},
                "ds": {"sourceType": "Enum", "params": {"t": "News"}, "reloadTriggers": ["news_changed"]}}""",
            PastTheCheckNavDoc.Row::class.java)
        // The menu doc holds this element as its only entry, so the content shows a single title.
        val menu = EnumNavDoc().apply { id = "menu"; navtype = "enum_nav"; elements = listOf(element) }
        activity.navigator.navigate(NavDirectionsType.EnumNav.fragmentDestination, createNavArguments(menu, false, false, false))
        looper.idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // A lambda, so each call looks up the current fragment's content again after a refresh.
        val content = { (navHost.childFragmentManager.primaryNavigationFragment as EnumNavFragment).requireView().findViewById<ViewGroup>(R.id.content) }
        idleUntil { texts(content()).isNotEmpty() }
        assertEquals(listOf("News"), texts(content()))

        (element.dataSource!!.params as MutableMap<String, Any>)["t"] = "Latest news"
        // The params map was changed in place just before, so the reload that this broadcast
        // starts finds the new title.
        BroadcastManager.getInstance(activity).sendBroadcast(Intent("news_changed"))
        looper.idle()
        // the app has only just started: the reload waits out the delay
        assertEquals(listOf("News"), texts(content()))
        // Moves the looper's clock on by five seconds, so work posted with a delay (the held-back
        // reload) becomes due and runs.
        looper.idleFor(Duration.ofSeconds(5))
        idleUntil { texts(content()) == listOf("Latest news") }
        assertEquals(listOf("Latest news"), texts(content()))
        controller.pause().stop().destroy()
    }
}
