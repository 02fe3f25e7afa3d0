/*
 * Tests ListNavFragment and its row adapters using docs parsed into PastTheCheckNavDoc.List. One
 * test opens an empty list, waits for the no-data panel, clicks its button and polls the local
 * backend until the event's parameters are stored. Another removes the RecyclerView's layout
 * manager so rows are counted but never laid out. It then opens the filter screen through the
 * options menu, picks a value and pops back to a narrowed list. The last test needs no activity:
 * it precomputes rows with the doc's row-info calculator and drives search, filter and section
 * grouping on the two adapters directly.
 */
package com.prirero.android.screens

import android.os.Bundle
import android.os.Looper
import android.widget.ExpandableListView
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.fragments.FilterFragment
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.createNavArguments

/**
 * The list nav screen, from just behind its doc's render info integrity check (a list with rows
 * stops at the row adapter's own check when it lays its rows out): an empty list shows its doc's
 * "nothing found" texts, whose button runs its tap event; the rules that pick the rows shown.
 */
@RunWith(RobolectricTestRunner::class)
class ListNavTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and resets the
     * property to that server's port.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() = server.stop()

    /**
     * Up to 200 rounds of idling then a 20 ms sleep. It returns as soon as the condition holds and
     * returns silently on timeout, leaving the following assertions to report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Parses JSON into PastTheCheckNavDoc.List using the app's shared ObjectMapper.
     */
    private fun doc(json: String) = ObjectMapperFactory.getObjectMapper().readValue(json, PastTheCheckNavDoc.List::class.java)

    @Test
    fun anEmptyListNavShowsItsNothingFoundTextsAndItsButtonRunsItsEvent() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val talks = doc("""{"id": "talks", "navtype": "list_nav", "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}"}}},
            "ds": {"sourceType": "Enum", "source": []},
            "nothing_found": {"title_text": "No talks yet", "subtitle_text": "Come back later", "button_text": "Suggest one",
                "on": [{"type": "Tap", "target": "prirero://runscript?%7B%22path%22%3A%22talks%2Fsuggest%22%2C%22params%22%3A%7B%22from%22%3A%22list%22%7D%7D"}]}}""")
        // Opens the list nav destination straight through the activity's navigator.
        activity.navigator.navigate(NavDirectionsType.ListNav.fragmentDestination, createNavArguments(talks, false, false, false))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val view = { (navHost.childFragmentManager.primaryNavigationFragment as? ListNavFragment)?.view }
        // The safe cast and the ?. calls give null while the fragment or its view is not there
        // yet, so the wait simply continues.
        idleUntil { view()?.findViewById<View>(R.id.noDataCL)?.visibility == View.VISIBLE }

        val screen = view()!!
        assertEquals(View.GONE, screen.findViewById<View>(R.id.list).visibility)
        assertEquals("No talks yet", screen.findViewById<TextView>(R.id.no_data_title).text.toString())
        assertEquals("Come back later", screen.findViewById<TextView>(R.id.no_data_description).text.toString())
        val button = screen.findViewById<TextView>(R.id.no_data_button)
        assertEquals(listOf(View.VISIBLE, "Suggest one"), listOf(button.visibility, button.text.toString()))
        button.performClick()
        // runCatching turns a failed GET, such as one made before the event has stored anything,
        // into null, so polling continues until a body exists.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "talks/suggest") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"from":"list"}""", posted())
        controller.pause().stop().destroy()
    }

    @Test
    fun aPickedFilterLeavesTheListTheMatchingRows() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val talks = doc("""{"id": "talks", "navtype": "list_nav", "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}"}}},
            "ds": {"sourceType": "Enum", "source": [{"name": "Opening", "track": "main"}, {"name": "Kotlin tips", "track": "dev"}, {"name": "Closing", "track": "main|dev"}]},
            "filters": [{"title": "Track", "key": "{{track}}"}]}""")
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // rows are not laid out: the row adapter's own check stops a laid out row
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.findViewById<RecyclerView>(R.id.list)?.layoutManager = null
            }
        }, false)
        activity.navigator.navigate(NavDirectionsType.ListNav.fragmentDestination, createNavArguments(talks, false, false, false))
        val shown = { navHost.childFragmentManager.primaryNavigationFragment }
        // 3 items means every row of the Enum source is present before any filter is applied.
        idleUntil { (shown() as? ListNavFragment)?.navView?.adapter?.itemCount == 3 }

        // A PopupMenu with no anchor only supplies a Menu for the screen's options to be inflated
        // into. performIdentifierAction then fires the filters item.
        val menu = PopupMenu(activity, null).menu
        shown()!!.onCreateOptionsMenu(menu, activity.menuInflater)
        menu.performIdentifierAction(R.id.filters, 0)
        idleUntil { shown() is FilterFragment }
        val filters = shown()!!.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        // the choices come sorted from the rows: dev, main; pick "dev"
        filters.performItemClick(View(activity), 1, 0L)
        // Popping back returns to the list screen. 2 visible rows are expected: the row with track
        // dev, and the row whose track "main|dev" is expected to count as dev too.
        shown()!!.findNavController().popBackStack()
        idleUntil { (shown() as? ListNavFragment)?.navView?.adapter?.visibleList?.size == 2 }

        val list = (shown() as ListNavFragment).navView!!.adapter!!
        assertEquals(listOf("Kotlin tips", "Closing"), list.visibleList.map { it.title })
        controller.pause().stop().destroy()
    }

    @Test
    fun theRowsShownAreThoseOfTheSearchTheFiltersAndTheSection() {
        // This doc has no navtype or ds. Only its render mapping is used here: title from name,
        // subtitle from room, section from day.
        val talks = doc("""{"id": "talks", "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{name}}", "subtitle": "{{room}}", "section": "{{day}}"}}}}""")
        // The non-null assertion fails the test at once if the doc yields no row-info calculator.
        val calculator = talks.getRowInfoCalculator<BaseRowInfo>()!!
        val rows = listOf(
            mapOf("name" to "Opening", "room" to "Hall A", "day" to "Mon", "track" to "main"),
            mapOf("name" to "Kotlin tips", "room" to "Room 2", "day" to "Mon", "track" to "dev"),
            mapOf("name" to "Closing", "room" to "Hall A", "day" to "Tue", "track" to "main"),
        ).map { calculator.preCalculateRow(RenderValues(it)) }
        fun FilterableListRecyclerAdapter<*>.titles() = visibleList.map { it.title }

        // "track" is not mapped to any row field, yet the track filter below still matches on it.
        val list = FilterableListRecyclerAdapter(talks).apply { addAll(rows) }
        // a search matches the title or the subtitle, in any case; a blank search shows all rows
        list.search("hall a")
        assertEquals(listOf("Opening", "Closing"), list.titles())
        // Two spaces count as a blank search, so all 3 rows come back.
        list.search("  ")
        assertEquals(3, list.itemCount)
        // a filter keeps the rows with one of its picked values
        list.filter(FiltersDocument().apply { selected["track"] = mutableSetOf("dev") })
        assertEquals(listOf("Kotlin tips"), list.titles())

        // a grouped list's sections come from its rows; a picked section shows its rows alone
        val grouped = GroupedListRecyclerAdapter(talks).apply { addAll(rows) }
        assertEquals(listOf("Mon", "Tue"), grouped.sections)
        // Header ids are section indexes: rows 0 and 1 are Mon (0), and row 2 is Tue (1).
        assertEquals(listOf(0L, 0L, 1L), (0..2).map { grouped.getHeaderId(it) })
        grouped.filterByHeader("Tue")
        assertEquals(listOf("Closing"), grouped.titles())
        // Clears the section pick, bringing back all 3 rows.
        grouped.resetFilterByHeader()
        assertEquals(3, grouped.itemCount)
    }
}
