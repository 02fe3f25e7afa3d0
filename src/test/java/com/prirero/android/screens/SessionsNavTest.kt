package com.prirero.android.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.createNavArguments

/**
 * The sessions nav, from the app's start and just behind its doc's render info integrity check: its
 * sessions one page a day, the day's title above the pager, the first day's sessions in its page; with
 * no sessions, its doc's nothing-found texts.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsNavTest {
    private val controller = Robolectric.buildActivity(PrireRoActivity::class.java)

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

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

    private fun open(source: String): SessionsNavFragment {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "program", "navtype": "sessionslist_nav",
            "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}", "section": "{{day}}"}}},
            "ds": {"sourceType": "Enum", "source": $source}, "nothing_found": {"title_text": "No sessions yet"}}""", PastTheCheckNavDoc.Sessions::class.java)
        activity.navigator.navigate(NavDirectionsType.SessionsNav.fragmentDestination, createNavArguments(doc, false, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        return navHost.childFragmentManager.primaryNavigationFragment as SessionsNavFragment
    }

    @Test
    fun aSessionsNavShowsItsSessionsOnePageADay() {
        val sessions = open("""[{"name": "Opening", "day": "Mon"}, {"name": "Closing", "day": "Tue"}, {"name": "Kotlin tips", "day": "Mon"}]""")
        val pager = sessions.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        val firstPage = { sessions.childFragmentManager.fragments.filterIsInstance<SessionsListFragment>().firstOrNull()?.view as ViewGroup? }
        idleUntil { firstPage()?.let { texts(it).isNotEmpty() } == true }

        assertEquals(listOf("Mon", "Tue"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        assertEquals("Mon", sessions.requireView().findViewById<View>(R.id.indicator).contentDescription)
        assertEquals(listOf("Opening", "Kotlin tips"), texts(firstPage()!!))
    }

    @Test
    fun aSessionsNavWithNoSessionsShowsItsNothingFoundTexts() {
        val sessions = open("[]")
        val title = sessions.requireView().findViewById<TextView>(R.id.no_data_title)
        idleUntil { title.visibility == View.VISIBLE }

        assertEquals("No sessions yet", title.text.toString())
        assertEquals(View.INVISIBLE, sessions.requireView().findViewById<View>(R.id.no_data_button).visibility)
    }
}
