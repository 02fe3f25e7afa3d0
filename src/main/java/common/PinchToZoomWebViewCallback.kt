package common

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import o.setVisibleOrGone

/** What a pinch-to-zoom web view tells its screen (VirtualSessionFragmentCallback). */
interface PinchToZoomWebViewCallback {
    fun pinchToZoomInProgress(zoomInProgress: Boolean)

    fun clearFocusNextFrame()

    fun doubleTapDetectedCanPinchZoom()
}

/** Puts [activity]'s window into immersive mode (system bars hidden until swiped in), or back out of it. */
fun onActivityImmersiveMode(activity: Activity?, immersive: Boolean) {
    val window = activity?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, !immersive)
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    if (immersive) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    } else {
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}

/** Shown when [visible], else gone. */
fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)
