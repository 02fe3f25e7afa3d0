/*
 * Starts VideoCallActivity for call "c1", navigates to the call fragment and then to the unmute
 * dialog, and taps the dialog's unmute button. The main looper is idled after each step so the
 * navigation and fragment work finish before the next check. The answer is expected in the call
 * entry's SavedStateHandle under "UNMUTE_ACTION", and the controller is destroyed at the end.
 */
package com.prirero.android.live

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import common.VideoCallActivity
import com.prirero.android.ui.videocall.DialogResult
import com.prirero.watkins.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The moderator's unmute request in a video call, in the call's activity: the unmute dialog
 * opens over the call and a tap on "unmute" hands the call its answer.
 */
@RunWith(RobolectricTestRunner::class)
class UnmuteRequestTest {

    @Test
    fun unmutingAnswersTheCall() {
        val controller = Robolectric.buildActivity(VideoCallActivity::class.java,
            VideoCallActivity.createIntent(RuntimeEnvironment.getApplication(), null, "c1")).setup()
        val activity = controller.get()
        // The nav controller comes from the activity's primary navigation fragment, which must be
        // a NavHostFragment.
        val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        // Opening the call fragment first means closing the dialog returns to it.
        nav.navigate(R.id.to_fragment_video_call)
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(R.id.to_dialog_unmute)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dialog_unmute, nav.currentDestination!!.id)

        // The dialog is found by class simple name among the host's child fragments.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .first { it.javaClass.simpleName == "UnmuteDialogFragment" } as DialogFragment
        val window = dialog.requireDialog().window!!.decorView
        assertEquals("Unmute request", window.findViewById<TextView>(R.id.title).text.toString())
        // The tap has to pop the dialog and leave a DialogResult for the call, as the two checks
        // below confirm.
        window.findViewById<Button>(R.id.unmute).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragment_video_call, nav.currentDestination!!.id)
        // The result is read from the call fragment's back stack entry, which is current again
        // after the dialog closes.
        assertTrue(nav.currentBackStackEntry!!.savedStateHandle.get<DialogResult>("UNMUTE_ACTION") is DialogResult)
        controller.destroy()
    }
}
