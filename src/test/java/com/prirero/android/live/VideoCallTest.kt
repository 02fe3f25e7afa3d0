/*
 * Runs a video call end to end under Robolectric against a local BackendServer. The server is
 * started on an ephemeral port when the test object is built, and its address goes into the
 * "prirero.api.url" system property. The join helper opens PrireRoActivity and navigates to a
 * conversation, fires its first toolbar action and builds VideoCallActivity from the resulting
 * intent. It then turns the camera off in the onboarding dialog and checks that startSession
 * throws ClassNotFoundException. Finally it reaches the call screen by invoking
 * NavigateToVideoCall itself with a fixed token, key and session id. Each test runs join, then
 * feeds streams and signals to the shared call source's session, clicks the screen's buttons, and
 * checks the publisher, the views and the navigation destination. Afterwards stop disconnects the
 * call, stops the server and clears the current event.
 */
package com.prirero.android.live

import android.Manifest
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.opentok.android.Connection
import com.opentok.android.Stream
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.DialogVideoCallOnboardingBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.videocall.NavigateToVideoCall
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.android.ui.videocall.detail.ParticipantsDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.VideoCallPaxAdapter
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.watkins.R
import common.ServiceLocator
import common.VideoCallActivity
import kotlinx.coroutines.runBlocking
import o.startSession
import o.EventSession
import o.defaultSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The video call, from the app's start: a conversation's "Video call" opens the call's activity
 * with its onboarding dialog; "join" runs up to the call's hidden session requests, and from just
 * behind them the call screen joins the session with the onboarding's camera and microphone, shows
 * who is in the call, the microphone mutes, and the hang-up dialog leaves the call and ends the
 * task; the moderator's signals mute, ask to unmute and remove from the call (also while in
 * picture-in-picture), others change nothing.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    /**
     * Advances the main looper by two seconds of Robolectric time, so tasks posted or delayed
     * within that span run. It is used after each step that hands work to the main thread.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The one call source the tests share: join leaves its session and publisher in place for the
     * test to read, and stop disconnects it.
     */
    private val call = ServiceLocator.defaultSource()

    /**
     * Port 0 makes the server pick a free port. The also block writes that port into the API URL
     * property while the test instance is built, so the property is set before join launches any
     * activity.
     */
    private val server = BackendServer.start(0).also {
        System.setProperty("prirero.api.url", "http://127.0.0.1:" + it.port() + "/api/v1/")
    }

    @After
    fun stop() {
        // runBlocking waits for the disconnect to return before the server is stopped on the next
        // line.
        runBlocking { call.disconnect() }
        server.stop()
        // Resets the event that join stores in EventSession.current(), so a later test does not
        // start with "e1"/"p1" still set.
        EventSession.current().currentEvent = null
    }

    /**
     * Reads the NavController from the activity's primary navigation fragment; the cast throws if
     * that fragment is not a NavHostFragment.
     */
    private fun nav(activity: VideoCallActivity): NavController =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /** The call joined from a conversation, the camera turned off in the onboarding dialog. */
    private fun join(): ActivityController<VideoCallActivity> {
        // Grants internet, microphone and camera permissions on the application shadow before any
        // activity is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // Disconnects the shared call source before joining, so no session from an earlier call is
        // left on it.
        runBlocking { call.disconnect() }
        val start = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The event is set after PrireRoActivity is set up and before navigating. Its participant
        // id "p1" is the own id that the participants test later passes to onPaxClicked.
        EventSession.current().currentEvent = PrireRoEvent(eid = "e1", pid = "p1")
        // The conversation doc is parsed from JSON with the app's ObjectMapper into a
        // MessageNavDoc, which is passed under "nav_doc" as a serializable argument.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype": "conversation_nav", "chatName": "Ann and me", "enableVideoCalls": true,
               "dsContext": {"conversation_id": "c1"}}""", MessageNavDoc::class.java)
        start.get().navigator.navigate(NavDirectionsType.fromNavString("conversation_nav").fragmentDestination,
            android.os.Bundle().apply { putSerializable("nav_doc", doc) })
        idle()
        // Fires the toolbar menu item with id 0; the activity it starts is read from the shadow's
        // next started activity.
        start.get().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0)
        val intent = shadowOf(start.get()).nextStartedActivity
        // The conversation activity is destroyed before the call activity is built, so only the
        // call's activity stays alive for the rest of the test.
        start.destroy()
        // The !! on the component throws if the toolbar action started no activity.
        assertEquals(VideoCallActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
        idle()
        val activity = controller.get()
        // The call activity first lands on the onboarding dialog destination.
        assertEquals(R.id.dialog_video_call_onboarding, nav(activity).currentDestination!!.id)
        // The onboarding fragment is found among the nav host's child fragments; first throws
        // NoSuchElementException if it is absent.
        val onboarding = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is OnBoardingDialogFragment } as OnBoardingDialogFragment
        val binding = DialogVideoCallOnboardingBinding.bind(onboarding.requireView())
        // Turning the camera off here is why joinMuteAndHangUp finds publishVideo false right
        // after joining.
        binding.fabDisableCamera.performClick()
        // "join": the session id and config requests' paths are built by hidden classes
        runCatching { binding.join.performClick() }
        idle()
        // Still on the onboarding dialog after the join click, which is why the call screen is
        // opened by hand below.
        assertEquals(R.id.dialog_video_call_onboarding, nav(activity).currentDestination!!.id)
        // The same NavigateToVideoCall object is handed to startSession and then invoked directly.
        val open = NavigateToVideoCall(binding, onboarding)
        // The ClassNotFoundException is expected to come out of startSession through runBlocking.
        assertThrows(ClassNotFoundException::class.java) { runBlocking { call.startSession(null, "c1", open) } }
        // just behind them: their answer (token, API key, session id)
        open(VideoCallFragment.videoCallArgs("token", "key", "session-1"))
        idle()
        // Reaching fragment_video_call is join's postcondition. Callers then read call.session and
        // call.publisher with !!.
        assertEquals(R.id.fragment_video_call, nav(activity).currentDestination!!.id)
        return controller
    }

    @Test
    fun joinMuteAndHangUp() {
        val controller = join()
        val activity = controller.get()

        // The !! on session and publisher asserts that opening the call screen created both.
        val session = call.session!!
        assertEquals("session-1", session.sessionId)
        val publisher = call.publisher.value!!
        assertNotNull(publisher.stream)
        // False because join turned the camera off in the onboarding dialog.
        assertFalse(publisher.publishVideo)
        // another participant's stream, as the video service sends it
        call.sessionListener.onStreamReceived(session,
            Stream("s1", Connection("c1", """{"id":"p1","name":"Ann Lee"}"""), "Ann", Stream.StreamVideoType.StreamVideoTypeCamera))
        idle()
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is VideoCallFragment }.requireView()
        // The name comes from the connection data's "name", "Ann Lee", not from the stream's own
        // name "Ann".
        assertEquals("Ann Lee", screen.findViewById<TextView>(R.id.main_name).text.toString())
        val you = screen.findViewById<TextView>(R.id.top_name)
        assertEquals("You", you.text.toString())
        // Index 0 of compoundDrawablesRelative is the start drawable. It is null while the
        // microphone is on and set once the microphone is muted below.
        assertNull(you.compoundDrawablesRelative[0])

        // the camera turned on: the local tile shows its video instead of the initials
        val initials = screen.findViewById<TextView>(R.id.top_short_name)
        assertEquals(android.view.View.VISIBLE, initials.visibility)
        screen.findViewById<FloatingActionButton>(R.id.fab_disable_camera).performClick()
        assertTrue(publisher.publishVideo)
        assertNotEquals(android.view.View.VISIBLE, initials.visibility)

        // One click sets publishAudio to false while the button stays unselected; both states are
        // asserted.
        val mute = screen.findViewById<FloatingActionButton>(R.id.fab_mute)
        mute.performClick()
        assertFalse(publisher.publishAudio)
        assertFalse(mute.isSelected)
        assertNotNull(you.compoundDrawablesRelative[0])

        screen.findViewById<FloatingActionButton>(R.id.fab_hang_up).performClick()
        idle()
        assertEquals(R.id.dialog_hang_up, nav(activity).currentDestination!!.id)
        // The hang-up dialog is matched by its simple class name, then cast to DialogFragment.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HangUpDialogFragment" } as DialogFragment
        // The title and the hang-up button are looked up in the dialog's own window decor view
        // rather than in the activity.
        val window = dialog.requireDialog().window!!.decorView
        assertEquals("Leave call", window.findViewById<TextView>(R.id.title).text.toString())
        window.findViewById<Button>(R.id.hang_up).performClick()
        // Polls every 10 ms for up to 30 s of wall time until the session is cleared. A timeout
        // shows up as the assertNull failing.
        val until = System.currentTimeMillis() + 30000
        while (call.session != null && System.currentTimeMillis() < until) Thread.sleep(10)
        assertNull(call.session)
        assertNull(publisher.stream)
        // The call is inactive and the activity is finishing, so leaving the call also ends the
        // task.
        assertFalse(call.active)
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    @Test
    fun moderatorSignalsMuteAndAskToUnmute() {
        val controller = join()
        val activity = controller.get()
        val session = call.session!!
        val publisher = call.publisher.value!!
        // raiseHand with empty data leaves publishAudio true, showing that a signal outside the
        // moderator's set changes nothing.
        session.receiveSignal("raiseHand", "")
        idle()
        assertTrue(publisher.publishAudio)
        // forceMute turns publishAudio off and, as with the manual mute, leaves the mute button
        // unselected.
        session.receiveSignal("forceMute", "")
        idle()
        assertFalse(publisher.publishAudio)
        assertFalse(activity.findViewById<FloatingActionButton>(R.id.fab_mute).isSelected)
        // askUnmute only navigates to the unmute dialog; it does not turn audio back on by itself.
        session.receiveSignal("askUnmute", "")
        idle()
        assertEquals(R.id.dialog_unmute, nav(activity).currentDestination!!.id)
        // Picture-in-picture is entered before kickout, so removal is checked in that mode.
        activity.findViewById<FloatingActionButton>(R.id.fab_pip).performClick()
        assertTrue(activity.isInPictureInPictureMode)
        session.receiveSignal("kickout", "")
        idle()
        // The same bounded 30 s poll as in the hang-up test.
        val until = System.currentTimeMillis() + 30000
        while (call.session != null && System.currentTimeMillis() < until) Thread.sleep(10)
        assertNull(call.session)
        assertTrue(activity.isFinishing)
        controller.destroy()
    }

    /**
     * Sends a GET for the path through a new ApiClient inside runBlocking; any exception becomes
     * null, so a record the backend does not have yet reads as absent.
     */
    private fun posted(path: String) = runCatching { runBlocking { common.ApiClient().request("GET", path) } }.getOrNull()

    /**
     * Unlike the polling loops in the tests above, each round calls idle, which moves fake time on
     * by two seconds. It stops after 30 s of wall time and then asserts the condition.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30000
        while (!condition() && System.currentTimeMillis() < until) idle()
        assertTrue("timed out", condition())
    }

    @Test
    fun participantsListFromItsButton() {
        val controller = join()
        val activity = controller.get()
        call.sessionListener.onStreamReceived(call.session!!,
            Stream("s2", Connection("c2", """{"id":"p2","name":"Bo Lund"}"""), "Bo", Stream.StreamVideoType.StreamVideoTypeCamera))
        idle()
        activity.findViewById<FloatingActionButton>(R.id.fab_pax_list).performClick()
        // a row's photo URL is built by a hidden class: binding the rows stops there
        val stop = runCatching { idle() }.exceptionOrNull()
        // generateSequence walks the exception's cause chain, so a ClassNotFoundException wrapped
        // in other exceptions is still found. A null stop gives an empty sequence and fails the
        // assertion.
        assertTrue(generateSequence(stop) { it.cause }.any { it is ClassNotFoundException })
        assertEquals(R.id.dialog_pax_list, nav(activity).currentDestination!!.id)
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is ParticipantsDialogFragment }
        val list = dialog.requireView() as RecyclerView
        val adapter = list.adapter as VideoCallPaxAdapter
        // Detaching the adapter stops further row binding while its currentList is read.
        list.adapter = null
        // List entries are pairs whose second value is the shown name, and the own entry comes
        // first as "You".
        assertEquals("You", adapter.currentList.first().second)
        val bo = adapter.currentList.first { it.second == "Bo Lund" }

        // from just behind it: another participant tapped gets a business card request
        VideoCallPaxAdapter.VideoCallPaxViewHolder.onPaxClicked(adapter, bo, list)
        // The request is checked at the backend: the recorded send-request must carry peer id
        // "p2", taken from Bo Lund's connection data.
        idleUntil { posted("business-cards/send-request")?.contains("\"peerId\":\"p2\"") == true }
        // the own entry (the event's participant) opens its document
        VideoCallPaxAdapter.VideoCallPaxViewHolder.onPaxClicked(adapter, "p1" to "you", list)
        // "p1" is the participant id join set on the event, and the open-document record must
        // carry it.
        idleUntil { posted("actions/open-document")?.contains("\"id\":\"p1\"") == true }
        controller.destroy()
    }
}
