package com.prirero.android.live

import android.Manifest
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.opentok.android.Connection
import com.opentok.android.Stream
import com.prirero.android.PrireRoActivity
import com.prirero.android.ui.videocall.VideoCallFragment
import com.prirero.watkins.R
import common.ServiceLocator
import kotlinx.coroutines.runBlocking
import o.defaultSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Job 7 (video call), from the app's start and just behind the call's hidden session requests:
 * the call screen joins the session with its token and shows who is in the call, the microphone
 * mutes, and the hang-up dialog leaves the call and ends the task; the moderator's signals mute
 * and ask to unmute, other signals change nothing.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private val call = ServiceLocator.defaultSource()

    /** The call screen joined, the camera and microphone on as the call's onboarding hands them on. */
    private fun join(): ActivityController<PrireRoActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        runBlocking { call.disconnect() }
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // the session requests' answer (token, API key, session id)
        val args = VideoCallFragment.videoCallArgs("token", "key", "session-1").apply {
            putBoolean("VideoCallFragment.START_WITH_VIDEO", true)
            putBoolean("VideoCallFragment.START_WITH_AUDIO", true)
        }
        controller.get().navigator.navigate(R.id.to_fragment_video_call, args)
        idle()
        return controller
    }

    @Test
    fun joinMuteAndHangUp() {
        val controller = join()
        val activity = controller.get()

        val session = call.session!!
        assertEquals("session-1", session.sessionId)
        val publisher = call.publisher.value!!
        assertNotNull(publisher.stream)
        // another participant's stream, as the video service sends it
        call.sessionListener.onStreamReceived(session,
            Stream("s1", Connection("c1", """{"id":"p1","name":"Ann Lee"}"""), "Ann", Stream.StreamVideoType.StreamVideoTypeCamera))
        idle()
        val screen = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it is VideoCallFragment }.requireView()
        assertEquals("Ann Lee", screen.findViewById<TextView>(R.id.main_name).text.toString())
        val you = screen.findViewById<TextView>(R.id.top_name)
        assertEquals("conversation_nav.details.you", you.text.toString())
        assertNull(you.compoundDrawablesRelative[0])

        val mute = screen.findViewById<FloatingActionButton>(R.id.fab_mute)
        mute.performClick()
        assertFalse(publisher.publishAudio)
        assertFalse(mute.isSelected)
        assertNotNull(you.compoundDrawablesRelative[0])

        screen.findViewById<FloatingActionButton>(R.id.fab_hang_up).performClick()
        idle()
        assertEquals(R.id.dialog_hang_up, activity.navigator.currentDestination!!.id)
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it.javaClass.simpleName == "HangUpDialogFragment" } as DialogFragment
        val window = dialog.requireDialog().window!!.decorView
        assertEquals("video_calls.dismiss.title", window.findViewById<TextView>(R.id.title).text.toString())
        window.findViewById<Button>(R.id.hang_up).performClick()
        val until = System.currentTimeMillis() + 5000
        while (call.session != null && System.currentTimeMillis() < until) Thread.sleep(10)
        assertNull(call.session)
        assertNull(publisher.stream)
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
        session.receiveSignal("raiseHand", "")
        idle()
        assertTrue(publisher.publishAudio)
        session.receiveSignal("forceMute", "")
        idle()
        assertFalse(publisher.publishAudio)
        assertFalse(activity.findViewById<FloatingActionButton>(R.id.fab_mute).isSelected)
        session.receiveSignal("askUnmute", "")
        idle()
        assertEquals(R.id.dialog_unmute, activity.navigator.currentDestination!!.id)
        controller.destroy()
        runBlocking { call.disconnect() }
    }
}
