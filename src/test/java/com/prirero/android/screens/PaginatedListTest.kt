/*
 * Opens a paginated list screen for a list doc with a remote data source, feeds it a page of rows
 * through its paging adapter, and checks the empty state, row contents, a row tap, search tracking
 * and filter clearing. A local server on a free port answers the API URL set as a system property.
 * The After hook tears down the activity, the server, the tracker URL property and the current
 * event, so that no state reaches other tests. Each test opens the screen through open(), then
 * polls the main looper with idleUntil, because paging, network calls and fragment transactions
 * finish asynchronously.
 */
package com.prirero.android.screens

import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import backend.BackendServer
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersFragment
import com.prirero.android.functions.OpenNavFunction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.EventSession
import o.EventTracker
import o.RowInfoMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The paginated list, opened as opennav opens a list with a remote data source, from just behind
 * its doc's render info check. Its page URL is built by a hidden class, so the test hands the
 * pages in from just behind that request, rows made as its paging source makes them.
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListTest {
    /**
     * Port 0 lets the server pick a free port; the API URL property is set at construction, before
     * any activity is set up, so requests to the API reach this server.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }
    /**
     * The tracker URL from before the test, kept so stop() can restore it, or clear it if it was
     * unset, after focusingTheSearchReachesTheTracker overrides it.
     */
    private val mixpanelUrl = System.getProperty("prirero.mixpanel.url")
    /**
     * Built but not set up here: open() sets it up and stop() pauses, stops and destroys it, so
     * each test gets one activity.
     */
    private val controller = Robolectric.buildActivity(PrireRoActivity::class.java)

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop()
        mixpanelUrl?.let { System.setProperty("prirero.mixpanel.url", it) } ?: System.clearProperty("prirero.mixpanel.url")
        // Resets the EventSession singleton's current event, so the next test starts with none.
        EventSession.getInstance().currentEvent = null
    }

    /**
     * Up to 200 rounds of draining the main looper and sleeping 20 ms, about 4 s in all. It
     * returns as soon as the condition holds; otherwise it just falls through and leaves the
     * failure to the assertion that follows.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * Parsed as PastTheCheckNavDoc.List, so getRenderInfo() returns the render from the doc's
     * field. The remote filters give one group, track, with two choices;
     * aFilterGroupsClearDropsItsPicks clicks them as children 0 and 1 of group 0.
     */
    private val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "people", "navtype": "list_nav", "title": "People",
        "remoteDs": {"sourceType": "URL", "sourceUrl": "people/search"}, "remoteDsFilters": {"track": ["dev", "main"]},
        "render": {"row_type": "txtrow_nav", "params": {"mapping": {"title": "{{doc.name}}", "subtitle": "{{doc.company}}"}}},
        "navEventSpecs": [{"type": "Tap", "target": "prirero://runscript?%7B%22path%22%3A%22people%2Fopen%22%2C%22params%22%3A%7B%22from%22%3A%22list%22%7D%7D"}]}""",
        PastTheCheckNavDoc.List::class.java)

    private fun open(): PaginatedListNavFrg {
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        // Opens the list as opennav does, from the currently shown fragment, or from the nav host
        // itself when no fragment is primary yet.
        OpenNavFunction().openPaginatedListFragment(navHost.childFragmentManager.primaryNavigationFragment ?: navHost, doc)
        shadowOf(Looper.getMainLooper()).idle()
        return navHost.childFragmentManager.primaryNavigationFragment as PaginatedListNavFrg
    }

    @Test
    fun theListShowsThePagesHandedInAndATappedRowRunsItsEvent() {
        val screen = open()
        val view = screen.requireView()
        // without an open event the source has no URL: the list shows its no-contents state
        idleUntil { view.findViewById<View>(R.id.no_data_title).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.list.visibility)

        // a page of documents, as the request behind the hidden URL answers, made into rows as the source does
        val mapper = RowInfoMapper<BaseRowInfo>(doc)
        // Each document is wrapped as the source wraps it, under doc with its _id beside it, to
        // match the {{doc.name}} mapping. mapNotNull drops any document the mapper gives no row
        // for. The second document has no company, so its subtitle template has nothing to fill.
        val rows = listOf(mapOf("_id" to "p1", "name" to "Ada", "company" to "Engines"), mapOf("_id" to "p2", "name" to "Grace"))
            .mapNotNull { mapper.toRowInfo(mapOf("doc" to it, "_id" to it["_id"])) }
        // Refresh is not loading, and prepend and append have reached the end of pagination, so
        // this page is the whole list and the adapter asks for no more.
        screen.getPaginatedListAdapter().submitData(screen.viewLifecycleOwner.lifecycle,
            PagingData.from(rows, LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))))
        val list = screen.binding.list
        // Waits until both rows are laid out, not just until the list shows, so position 0 below
        // has a view holder.
        idleUntil { list.visibility == View.VISIBLE && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, view.findViewById<View>(R.id.no_data_title).visibility)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ada", row.findViewById<TextView>(R.id.title).text.toString())

        // The click fires the doc's Tap event spec. The test then reads back from the server the
        // params that the tap's script request delivered to people/open.
        row.performClick()
        // A failed request is caught by runCatching and gives null, so the poll below keeps
        // waiting until the tap's request has reached the server.
        val posted = { runCatching { runBlocking { ApiClient().request("GET", "people/open") } }.getOrNull() }
        idleUntil { posted() != null }
        assertEquals("""{"from":"list"}""", posted())
    }

    @Test
    fun focusingTheSearchReachesTheTracker() {
        // Points the tracker at this server before the activity is set up, so the search event is
        // sent here; stop() restores the old value.
        System.setProperty("prirero.mixpanel.url", "http://127.0.0.1:${server.port()}/api/v1/mixpanel")
        val screen = open()
        val toolbar = screen.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Builds the options menu by hand if the toolbar does not yet hold the search item.
        if (toolbar.menu.findItem(R.id.menu_search) == null) screen.onCreateOptionsMenu(toolbar.menu, screen.requireActivity().menuInflater)
        val search = toolbar.menu.findItem(R.id.menu_search).actionView as SearchView
        // Expands the search view, then focuses its text field; the test expects this focus to
        // produce nav_search_evt.
        search.isIconified = false
        search.findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        // The tracker is stopped after the focus and before polling; the loop then waits up to 30
        // s for the server to record the event.
        EventTracker.getInstance().stop()
        val end = System.currentTimeMillis() + 30_000
        while (server.mixpanelEvents().none { it["event"] == "nav_search_evt" } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(server.mixpanelEvents().any { it["event"] == "nav_search_evt" })
    }

    @Test
    fun aFilterGroupsClearDropsItsPicks() {
        val screen = open()
        val toolbar = screen.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Waits for the filter trigger to appear in the toolbar menu before performing it.
        idleUntil { toolbar.menu.findItem(R.id.menu_filtering_trigger) != null }
        toolbar.menu.performIdentifierAction(R.id.menu_filtering_trigger, 0)
        // Read as a lambda, so each poll sees whichever fragment the list's fragment manager
        // currently has as its primary navigation fragment.
        val shown = { screen.parentFragmentManager.primaryNavigationFragment }
        idleUntil { shown() is RemoteFiltersFragment }
        val list = shown()!!.requireView().findViewById<ExpandableListView>(R.id.filters_list)
        val adapter = list.expandableListAdapter
        // Asks the adapter for fresh child views on each call, so the result reflects the
        // adapter's current checked state rather than the views clicked earlier.
        val checked = { (0..1).map { (adapter.getChildView(0, it, false, null, list) as CheckedTextView).isChecked } }
        adapter.getChildView(0, 0, false, null, list).performClick()
        adapter.getChildView(0, 1, false, null, list).performClick()
        idleUntil { checked() == listOf(true, true) }
        assertEquals(listOf(true, true), checked())

        (adapter.getGroupView(0, true, null, list).findViewById<View>(R.id.label_clear).parent as View).performClick()
        // After the clear control in the group header is clicked, both choices must read unchecked
        // again.
        idleUntil { checked() == listOf(false, false) }
        assertEquals(listOf(false, false), checked())
    }
}
