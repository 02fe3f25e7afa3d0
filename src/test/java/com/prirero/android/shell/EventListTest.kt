package com.prirero.android.shell

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.models.InvitationResponse
import com.prirero.watkins.R
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.BroadcastManager
import o.EventRowMapper
import o.EventSession
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The event list, from the app's start: the splash leads to it; its rows, removal and errors. */
@RunWith(RobolectricTestRunner::class)
class EventListTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun start(): PrireRoActivity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get().also { idle() }

    private fun list(activity: PrireRoActivity): EventListFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        return navHost.childFragmentManager.primaryNavigationFragment as EventListFragment
    }

    private fun rowsOf(model: EventListViewModel) = model.eventsRowList.value?.rows.orEmpty()

    @Test
    fun theAppOpensOnTheSplashThenTheEventListWhichOffersActivation() {
        val activity = start()
        // the nav graph starts on the sync screen's splash, which goes on to the list
        assertEquals(R.id.fragment_sync, activity.navigator.graph.startDestinationId)
        assertEquals(R.id.fragment_event_list, activity.navigator.currentDestination?.id)
        // nothing leads back to the splash
        assertEquals(null, activity.navigator.previousBackStackEntry)
        val fragment = list(activity)
        waitFor { fragment.binding.noInstanceError.visibility == View.VISIBLE }
        // a filter button selects itself and hands its choice to the rows' adapter, which stops at
        // its hidden preference key
        val past = fragment.binding.filterControls.findViewWithTag<View>(EventListFilterLayout.FilterType.PAST)
        assertThrows(ClassNotFoundException::class.java) { past.performClick() }
        assertTrue(past.isSelected)
        // the add button leads on to activation (its landing page)
        fragment.binding.eventListAdd.performClick()
        idle()
        assertEquals(R.id.fragment_landing_page, activity.navigator.currentDestination?.id)
        // the openeventslist function brings the list back
        BroadcastManager.getInstance(activity).sendBroadcastSync(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", "prirero://openeventslist"))
        idle()
        assertEquals(R.id.fragment_event_list, activity.navigator.currentDestination?.id)
    }

    @Test
    fun aRemovedEventLeavesTheListAndTheActiveOneIsNotListed() {
        val store = ServiceLocator.eventDataStore()
        val expo = PrireRoEvent(eid = "ev-expo", pid = "p1", appEIDPID = "ev-expo-p1", eventDescription = mapOf("title" to "Expo"))
        val active = PrireRoEvent(eid = "ev-active", pid = "p1", appEIDPID = "ev-active-p1", activeEvent = true)
        runBlocking { store.db.eventDao().save(expo); store.db.eventDao().save(active) }
        val activity = start()
        val model = list(activity).viewModel
        waitFor { rowsOf(model).any { it.event?.eid == "ev-expo" } }
        assertEquals("Expo", rowsOf(model).first { it.event?.eid == "ev-expo" }.title)
        assertFalse(rowsOf(model).any { it.event?.eid == "ev-active" })
        assertEquals("ev-active", model.currentEvent.value?.eid)

        // the removal dialog's OK removes the event from the device, and the list follows
        val dialog = RemoveInstalledEventDialog(model, expo)
        dialog.show(list(activity).childFragmentManager, "remove")
        idle()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rowsOf(model).none { it.event?.eid == "ev-expo" } }
        runBlocking { store.removeEvent(active) }
    }

    @Test
    fun aRemovalDialogShownWhenTheScreenIsRemadeCloses() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        idle()
        val fragment = list(controller.get())
        RemoveInstalledEventDialog(fragment.viewModel, PrireRoEvent(eid = "ev-expo", pid = "p1")).show(fragment.childFragmentManager, "remove")
        idle()
        // a rotation remakes the activity, its screens and the dialog, which then has no event to remove
        controller.recreate()
        idle()
        assertNull(list(controller.get()).childFragmentManager.findFragmentByTag("remove"))
        controller.pause().stop().destroy()
    }

    @Test
    fun rowsAreGroupedByTheirTimeStatusOrTheirInvitationsCategory() {
        val past = EventRowMapper.fromEvent(PrireRoEvent(eid = "a", eventDescription = mapOf(
            "start_date" to DateTime.now().minusDays(3).millis / 1000, "end_date" to DateTime.now().minusDays(2).millis / 1000)))
        assertEquals(EventListViewModel.EventTimeStatus.PAST, past.timeStatus())
        // without dates the status is unknown; a testing stage wins over the dates
        assertEquals(EventListViewModel.EventTimeStatus.UNKNOWN, EventRowMapper.fromEvent(PrireRoEvent(eid = "b")).timeStatus())
        assertEquals(EventListViewModel.EventTimeStatus.TESTING, EventRowMapper.fromEvent(PrireRoEvent(eid = "c", stage = "testing")).timeStatus())
        // the current event is the selected one
        val current = PrireRoEvent(eid = "d")
        EventSession.current().currentEvent = current
        try {
            assertEquals(EventListViewModel.EventTimeStatus.SELECTED, EventRowMapper.fromEvent(current).timeStatus())
        } finally {
            EventSession.current().currentEvent = null
        }
        // an invitation of a known category goes there; a header row takes its key's status
        val invitation = com.prirero.android.models.Invitation().apply { eid = "e"; pid = "p"; categoryId = "vip"; endDate = 1 }
        val vip = InvitationResponse.Category().apply { id = "vip"; name = "VIP" }
        val row = EventRowMapper.fromInvitation(invitation)
        assertEquals(vip, row.findCategory(linkedMapOf("past" to null), linkedMapOf("vip" to androidx.core.util.Pair(vip, null))))
        assertEquals(EventListViewModel.EventTimeStatus.UPCOMING, EventRowInfo("upcoming").timeStatus())
    }
}
