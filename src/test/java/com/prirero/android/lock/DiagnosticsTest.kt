package com.prirero.android.lock

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.PrireRoActivity
import o.DiagnosticGestureLayout
import o.DiagnosticsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The hidden diagnostics entry from PrireRoActivity's start: three two-finger taps open the
 * diagnostic sign-in, and a diagnostic password opens the diagnostics screen. The screen's
 * settings are stored under hidden preference keys, so the job stops at the screen's start.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {

    private fun twoFingerTap(layout: DiagnosticGestureLayout) {
        val now = SystemClock.uptimeMillis()
        val properties = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        val coords = arrayOf(MotionEvent.PointerCoords(), MotionEvent.PointerCoords().apply { x = 50f })
        val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        // the framework asks the layout first while a child holds the touch
        layout.onInterceptTouchEvent(event)
    }

    @Test
    fun gestureAndDiagnosticPasswordOpenTheDiagnosticsScreen() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val layout = activity.window.decorView.findViewById<android.view.View>(android.R.id.content)
            .let { findGestureLayout(it) }!!
        repeat(3) { twoFingerTap(layout) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("diagnostic_sign_in_dialog") as DialogFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).let {
            findEditText(it.window!!.decorView)!!.setText("wrong")
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        repeat(3) { twoFingerTap(layout) }
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).let {
            findEditText(it.window!!.decorView)!!.setText("DIAGNOSTIC_PASSWORD_2")
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun findGestureLayout(view: android.view.View): DiagnosticGestureLayout? = when (view) {
        is DiagnosticGestureLayout -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findGestureLayout(view.getChildAt(it)) }
        else -> null
    }

    private fun findEditText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
