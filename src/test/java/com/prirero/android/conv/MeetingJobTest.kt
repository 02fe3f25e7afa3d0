/*
 * Walks the new-meeting screen from PrireRoActivity. The server is given a participant-search
 * answer and a create answer, and the device is made to report internet access. The test fills
 * each field through the real views, the date and time pickers and the duration DialogFragment. It
 * then checks that the create button enables, that the server's message shows as a toast, and that
 * the create script received exactly the expected JSON. A second test calls
 * MeetingAvatarCallback's failure path directly on an AvatarContainer.
 */
package com.prirero.android.conv

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentNewmeetingNavBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.modules.meeting.MeetingAvatarCallback
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ApiClient
import kotlinx.coroutines.runBlocking
import o.AvatarContainer
import o.EventSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The new-meeting screen from the app's start: participants searched as the user types (the
 * search script at the stand-in backend), a pick, title, place, date, time and a duration from
 * the doc's list; then the meeting is created by the doc's script and its answer is shown.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingJobTest {
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        server.stop()
        EventSession.current().currentEvent = null
    }

    /**
     * The durations 30 and 60 run through the title template into "30 min" and "60 min". Choosing
     * list position 1 must therefore show "60 min" and send 60.
     */
    private val docJson = """{"navtype": "newmeeting_nav", "title": "New meeting", "search_on_demand": true,
        "durations_list": {"ds": {"source": [{"duration": 30}, {"duration": 60}]}, "mustache_templates": {"title": "{{duration}} min"}},
        "actions": {"action_button": {"path": "meetings/create"}}}"""

    private fun idleUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun aMeetingIsCreatedWithASearchedParticipant() {
        // The search answers two people, and "p1" is the user's own pid set below, so only Ann
        // should be offered.
        server.put("answers/chats/participants_search", listOf(mapOf("id" to "p2", "fname" to "Ann", "lname" to "Lee"),
            mapOf("id" to "p1", "fname" to "Me", "lname" to "Self")))
        server.put("answers/meetings/create", mapOf("message" to "Meeting created"))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // the device is online
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The shadow gives the active network the internet capability, which is how the device
        // reports being online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // pid "p1" is the same as the second search answer, which is why that entry is left out of
        // the suggestions.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1", appEIDPID = "e1p1")
        val doc = ObjectMapperFactory.getObjectMapper().readValue(docJson, MeetingNavDoc::class.java)
        activity.navigator.navigate(NavDirectionsType.fromNavString("newmeeting_nav").fragmentDestination,
            android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_constraint_layout)!!
        val screen = navHost.childFragmentManager.primaryNavigationFragment as NewMeetingNavUi
        val views = FragmentNewmeetingNavBinding.bind(screen.requireView())
        // Create stays disabled until the fields checked below are filled.
        assertFalse(views.createButton.isEnabled)

        // the search answers two people; the user's own entry is not offered
        views.participantsAutoCompleteContainerEdit.setText("An")
        val suggestions = views.participantsAutoCompleteContainerEdit.adapter
        // One suggestion, not two, because the user's own entry is left out.
        idleUntil { suggestions.count == 1 }
        assertEquals("Ann Lee", suggestions.getItem(0).toString())
        // Parent and view are null; only the position 0 picks Ann.
        views.participantsAutoCompleteContainerEdit.onItemClickListener.onItemClick(null, null, 0, 0L)
        assertEquals("Ann Lee", (views.participantsContainerList.getChildAt(0) as TextView).text.toString())

        views.titleTextInputEdit.setText("Sync")
        views.locationTextInputEdit.setText("Room 4")
        views.selectDateButton.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The DatePicker month is zero-based: 4 is May, which is why the expected start below
            // passes month 5 to Joda.
            updateDate(2030, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Confirming the date posts the time picker, and idling lets it show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        views.selectDurationButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The duration list is a DialogFragment tagged "duration" in the screen's child fragment
        // manager, and its dialog is an AlertDialog.
        val durations = (screen.childFragmentManager.findFragmentByTag("duration") as DialogFragment).dialog as AlertDialog
        // Position 1 is the second entry, 60 minutes.
        durations.listView.performItemClick(null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("60 min", views.durationTextInputEdit.text.toString())
        assertTrue(views.createButton.isEnabled)

        views.createButton.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Meeting created" }
        val sent = runBlocking { ApiClient().request("GET", "meetings/create") }
        // start_ts is in seconds: Joda's millis for the picked day at 9:30 in the default time
        // zone, divided by 1000.
        val start = org.joda.time.DateTime(2030, 5, 17, 9, 30).millis / 1000
        // Comparing parsed JSON trees ignores key order. notes is "" because that field is never
        // filled.
        assertEquals(ObjectMapperFactory.getObjectMapper().readTree("""{"title": "Sync", "participants": ["p2"],
            "location": "Room 4", "start_ts": $start, "duration": 60, "notes": ""}"""),
            ObjectMapperFactory.getObjectMapper().readTree(sent))
    }

    /** A meeting participant whose image fails to load and who has no first name gets empty initials. */
    @Test
    fun aFailedAvatarOfAParticipantWithoutAFirstNameShowsEmptyInitials() {
        val container = AvatarContainer(org.robolectric.RuntimeEnvironment.getApplication())
        // onLoadingFailed is called directly, so no image is fetched; the participant has only a
        // last name.
        MeetingAvatarCallback(container, MeetingParticipant(lastName = "Lee", imageUrl = "http://127.0.0.1:1/a.png")).onLoadingFailed(null)
        // The first child holds the initials text, which is empty without a first name.
        assertEquals("", (container.getChildAt(0) as TextView).text.toString())
    }
}
