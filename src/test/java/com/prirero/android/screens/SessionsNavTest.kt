/*
 * Opens a sessions nav from a doc built for each test, with an Enum source of sessions and
 * optional filters. It checks the pager of days, the first day's rows, picking and clearing on the
 * filter screen, and the empty state. open() sets up the shared activity controller, navigates to
 * the sessions destination with the doc as arguments, and returns the primary fragment; close()
 * tears the activity down after each test. Pages, filtering and fragment changes all land through
 * posted main-thread work, so each check waits with idleUntil, which polls for about four seconds
 * and then lets the assertion run.
 */
package com.prirero.android.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.FilterFragment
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
 * no sessions, its doc's nothing-found texts; the filters picked (and cleared) on its filter screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsNavTest {
    /**
     * One controller per test instance; open() sets it up, so each test calls open() once.
     */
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

    /**
     * Collects, depth first, the text of each visible view with the title id under group, so pages
     * can be compared as lists of row titles.
     */
    private fun texts(group: ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is ViewGroup -> texts(child)
            is TextView -> if (child.id == R.id.title && child.visibility == View.VISIBLE) listOf(child.text.toString()) else emptyList()
            else -> emptyList()
        }
    }

    private fun open(source: String, filters: String = "[]"): SessionsNavFragment {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Parsed as PastTheCheckNavDoc.Sessions, so its render comes from its field. The section
        // mapping takes each session's day, and source and filters are spliced in as raw JSON.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "program", "navtype": "sessionslist_nav",
            "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}", "section": "{{day}}"}}},
            "ds": {"sourceType": "Enum", "source": $source}, "nothing_found": {"title_text": "No sessions yet"}, "filters": $filters}""", PastTheCheckNavDoc.Sessions::class.java)
        activity.navigator.navigate(NavDirectionsType.SessionsNav.fragmentDestination, createNavArguments(doc, false, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        return navHost.childFragmentManager.primaryNavigationFragment as SessionsNavFragment
    }

    @Test
    fun aSessionsNavShowsItsSessionsOnePageADay() {
        // Two Monday sessions and one Tuesday session, listed out of day order. The pager is
        // expected to show Mon and Tue pages and keep each day's sessions in source order, Opening
        // before Kotlin tips.
        val sessions = open("""[{"name": "Opening", "day": "Mon"}, {"name": "Closing", "day": "Tue"}, {"name": "Kotlin tips", "day": "Mon"}]""")
        val pager = sessions.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        // Takes the first SessionsListFragment among the child fragments. It is looked up again on
        // every poll, because the pages are created after the view.
        val firstPage = { sessions.childFragmentManager.fragments.filterIsInstance<SessionsListFragment>().firstOrNull()?.view as ViewGroup? }
        idleUntil { firstPage()?.let { texts(it).isNotEmpty() } == true }

        // Reads the title of every page from the adapter, one per distinct day.
        assertEquals(listOf("Mon", "Tue"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // The indicator above the pager carries the current day's title as its content
        // description.
        assertEquals("Mon", sessions.requireView().findViewById<View>(R.id.indicator).contentDescription)
        assertEquals(listOf("Opening", "Kotlin tips"), texts(firstPage()!!))
    }

    // the page the pager lays out first (pages of a view shown before stay in the fragment manager, not laid out)
    private fun firstPage(sessions: SessionsNavFragment) = sessions.childFragmentManager.fragments.filterIsInstance<SessionsListFragment>()
        .mapNotNull { it.view as ViewGroup? }.filter { it.width > 0 }.minByOrNull { it.left }

    /** A sessions nav of two tracks, its filter screen opened from its menu. */
    private fun openTrackFilters(): Pair<SessionsNavFragment, Fragment> {
        // Three sessions on two tracks. The Track filter's key template yields each session's
        // track, so its choices are dev and main.
        val sessions = open("""[{"name": "Opening", "day": "Mon", "track": "main"}, {"name": "Kotlin tips", "day": "Mon", "track": "dev"},
            {"name": "Closing", "day": "Tue", "track": "main"}]""", """[{"title": "Track", "key": "{{track}}"}]""")
        idleUntil { firstPage(sessions)?.let { texts(it).isNotEmpty() } == true }
        // A PopupMenu's Menu serves as the menu to inflate into, since the test calls
        // onCreateOptionsMenu itself and then performs the filters item.
        val menu = PopupMenu(sessions.requireContext(), null).menu
        sessions.onCreateOptionsMenu(menu, sessions.requireActivity().menuInflater)
        menu.performIdentifierAction(R.id.filters, 0)
        // The filter screen opens in the fragment manager that holds the sessions nav, so it shows
        // as that manager's primary navigation fragment.
        val shown = { sessions.parentFragmentManager.primaryNavigationFragment }
        idleUntil { shown() is FilterFragment }
        return sessions to shown()!!
    }

    @Test
    fun aPickedFilterLeavesTheDaysTheirMatchingSessions() {
        val (sessions, filters) = openTrackFilters()
        // the choices come sorted from the sessions: dev, main; pick "dev"
        filters.requireView().findViewById<ExpandableListView>(R.id.filters_list).performItemClick(View(filters.context), 1, 0L)
        // After popping back, the laid-out Monday page should hold only the dev session.
        filters.findNavController().popBackStack()
        idleUntil { firstPage(sessions)?.let { texts(it) } == listOf("Kotlin tips") }

        assertEquals(listOf("Kotlin tips"), texts(firstPage(sessions)!!))
    }

    @Test
    fun aFiltersClearDropsItsPicks() {
        val (sessions, filters) = openTrackFilters()
        val list = filters.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // As in the test above, flat position 1 picks the first choice, which the adapter reports
        // as child 0 of group 0.
        list.performItemClick(View(filters.context), 1, 0L)
        val adapter = list.expandableListAdapter
        assertEquals(true, (adapter.getChildView(0, 0, false, null, list) as CheckedTextView).isChecked)

        (adapter.getGroupView(0, true, null, list).findViewById<View>(R.id.label_clear).parent as View).performClick()
        // The clear in the group header unchecks the pick at once, before the screen is left.
        assertEquals(false, (adapter.getChildView(0, 0, false, null, list) as CheckedTextView).isChecked)
        filters.findNavController().popBackStack()
        // With no pick left, the Monday page shows both Monday sessions again.
        idleUntil { firstPage(sessions)?.let { texts(it) } == listOf("Opening", "Kotlin tips") }
        assertEquals(listOf("Opening", "Kotlin tips"), texts(firstPage(sessions)!!))
    }

    @Test
    fun aSessionsNavWithNoSessionsShowsItsNothingFoundTexts() {
        // An empty source leaves no days, so the screen shows the doc's nothing_found title.
        val sessions = open("[]")
        val title = sessions.requireView().findViewById<TextView>(R.id.no_data_title)
        idleUntil { title.visibility == View.VISIBLE }

        assertEquals("No sessions yet", title.text.toString())
        // The doc's nothing_found sets only a title text, and the no-data button is expected to be
        // INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, sessions.requireView().findViewById<View>(R.id.no_data_button).visibility)
    }
}
