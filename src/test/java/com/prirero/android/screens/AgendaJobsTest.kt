/*
 * Opens the agenda screen from the main activity and checks its day pages, its view holder's
 * release, the rows a day shows, and the error path of SessionsPagingSource. openAgenda points
 * ApiClient.shared's event at the local BackendServer, keeps the ActivityController for the After
 * hook, and navigates with an AgendaNavDoc parsed from docJson. Days are AgendaDayFragment
 * children told apart by their index argument. Rows are handed to a day's adapter directly as
 * PagingData once its own request has shown the empty state, and bookmark clicks are confirmed by
 * reading back what the backend received.
 */
package com.prirero.android.screens

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.agenda.AgendaDayFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.fragments.agenda.SessionsPagingSource
import com.prirero.android.models.agenda.SlotsTypeRef
import com.prirero.android.models.navdoc.AgendaNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import com.prirero.android.helpers.Themer
import common.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The agenda from the app's start: a day's list asks for its page (whose URL a hidden class
 * builds, so it can only fail and show the empty state), days switch, and from just behind that
 * request the day shows the sessions handed in, whose bookmark scripts run on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaJobsTest {
    /**
     * Port 0 gives a free port, and the API URL is set before any activity is built. Each test
     * instance gets its own server.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    /** The started app, closed after each test so that no later test's broadcasts reach it. */
    private var app: ActivityController<PrireRoActivity>? = null

    @After
    fun stop() {
        // The ?. chain makes this a no-op when a test failed before openAgenda stored the
        // controller. Otherwise the activity is paused, stopped and destroyed in lifecycle order.
        app?.pause()?.stop()?.destroy()
        server.stop()
    }

    /**
     * Two days, each with its own first-page object, which getFirstPage returns by index. The
     * empty_state label is what a day with no rows shows.
     */
    private val docJson = """{"title": "Agenda", "navtype": "agenda_nav", "ds": {"sourceType": "JavaScript", "jsPath": "agenda/day"},
        "days": [{"title": "Mon", "page": {"day": 1, "limit": 20}}, {"title": "Tue", "page": {"day": 2, "limit": 20}}],
        "empty_state": {"label": "No sessions"}}"""

    /**
     * Up to 200 rounds of draining the main looper and sleeping 20 ms. It returns silently on
     * timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun openAgenda(): AgendaNavFragment {
        // The event's nodeUrl points at the local server, set before the activity is built.
        ApiClient.shared.event = PrireRoEvent(eid = "E1", pid = "P1", nodeUrl = "http://127.0.0.1:" + server.port())
        // The controller is kept before get() so the After hook can tear the activity down.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().also { app = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson, AgendaNavDoc::class.java)
        // The destination is resolved from the navtype string, as the doc names it.
        activity.navigator.navigate(NavDirectionsType.fromNavString("agenda_nav").fragmentDestination, Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        return navHost.childFragmentManager.primaryNavigationFragment as AgendaNavFragment
    }

    /**
     * single throws if no day fragment, or more than one, has the index, for example before the
     * pager has created that page.
     */
    private fun AgendaNavFragment.day(index: Int): AgendaDayFragment =
        childFragmentManager.fragments.filterIsInstance<AgendaDayFragment>()
            .single { it.requireArguments().getInt(AgendaDayFragment.KEY_AGENDA_DAY_INDEX) == index }

    @Test
    fun aDayFailsToTheEmptyStateAndDaysSwitch() {
        val agenda = openAgenda()
        val pager = agenda.requireView().findViewById<ViewPager>(R.id.sessions_pager)
        // One pager page per entry in "days", titled from each entry.
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Tue", pager.adapter!!.getPageTitle(1))

        // the day's page request stops at its hidden URL: the day shows the agenda's empty state
        val monday = agenda.day(0).requireView()
        idleUntil { monday.findViewById<View>(R.id.noDataDescription).visibility == View.VISIBLE }
        assertEquals("No sessions", monday.findViewById<TextView>(R.id.noDataDescription).text.toString())
        // The list is hidden while the empty state shows.
        assertEquals(View.GONE, monday.findViewById<View>(R.id.recyclerView).visibility)

        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val tuesday = agenda.day(1)
        // Day 1's first page equals its "page" object from the doc, with the JSON numbers read as
        // Ints.
        assertEquals(mapOf("day" to 2, "limit" to 20), agenda.getFirstPage(1))
        idleUntil { tuesday.requireView().findViewById<View>(R.id.noDataDescription).visibility == View.VISIBLE }
    }

    @Test
    fun theAgendaHolderThemesItsViewsAndReleasesThemWithTheScreen() {
        val agenda = openAgenda()
        val holder = agenda.navView!!
        val pager = holder.holder.sessionsPager
        // The filters chip takes the theme color, and the calendar frame's elevation is 4 dp
        // converted to pixels.
        assertEquals(Themer.getThemeColor(), holder.holder.appliedFiltersChip.chipBackgroundColor!!.defaultColor)
        assertEquals(o.Dimensions.dpToPx(4f), holder.holder.calendarFrame.elevation)
        // Removing the fragment must clear navView's holder and detach the pager's adapter, so no
        // view outlives the screen.
        agenda.parentFragmentManager.beginTransaction().remove(agenda).commitNow()
        assertNull(holder.holder)
        assertNull(pager.adapter)
    }

    @Test
    fun aDayShowsItsSessionsAndASessionIsBookmarkedAndUnbookmarked() {
        val agenda = openAgenda()
        val monday = agenda.day(0).requireView()
        val list = monday.findViewById<RecyclerView>(R.id.recyclerView)
        // Row s1 carries a bookmark script, and row s2 is already registered and carries an
        // unbookmark script.
        val rows = ObjectMapperFactory.getObjectMapper().readValue("""[
            {"id": "s1", "row_type": "regular", "title": "Keynote", "start_time": 1800000000, "end_time": 1800003600,
             "actions": [{"path": "agenda/bookmark", "params": {"session": "s1"}}]},
            {"id": "s2", "row_type": "regular", "title": "Panel", "registered": true,
             "actions": [{"path": "agenda/unbookmark", "params": {"session": "s2"}}]}]""", SlotsTypeRef())
        // the day's own request fails at its hidden URL; then the page, as the request's
        // "response" would carry it, is handed to the day's list
        idleUntil { monday.findViewById<View>(R.id.noDataDescription).visibility == View.VISIBLE }
        (list.adapter as AgendaDayRecyclerAdapter).submitData(agenda.viewLifecycleOwner.lifecycle, PagingData.from(rows, LoadStates(LoadState.NotLoading(false), LoadState.NotLoading(true), LoadState.NotLoading(true))))
        // Waits until the list is shown and row 1 has a bound holder, which requires both rows to
        // be laid out.
        idleUntil { list.visibility == View.VISIBLE && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.GONE, monday.findViewById<View>(R.id.noDataDescription).visibility)
        assertEquals("Keynote", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).text.toString())

        val posted = { path: String -> runCatching { runBlocking { ApiClient().request("GET", path) } }.getOrNull() }
        // Clicking a row runs its actions. The posted body must be exactly that action's params.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { posted("agenda/bookmark") != null }
        assertEquals("""{"session":"s1"}""", posted("agenda/bookmark"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { posted("agenda/unbookmark") != null }
        assertEquals("""{"session":"s2"}""", posted("agenda/unbookmark"))
    }

    @Test
    fun withoutAnOpenEventADayPageFailsWithTheGenericError() {
        val agenda = openAgenda()
        // A fresh ApiClient is used, not ApiClient.shared, which openAgenda gave an event. The
        // first page comes from day 0 and must not be null.
        val source = SessionsPagingSource(agenda, agenda.getFirstPage(0)!!, repository = ApiClient())
        // A refresh with a null key, a load size of 20 and no placeholders.
        val result = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
        // The cast throws if load returned a page instead of an error, which also fails the test.
        assertEquals("Impossible to load requested agenda page.", (result as PagingSource.LoadResult.Error).throwable.message)
    }
}
