package app

import android.view.ViewGroup

/** Ends a focus ring once the camera has focused: the ring fades out and leaves its parent. */
class FocusRingTask(private val ring: FocusRingView) : Runnable {
    override fun run() {
        ring.animate().alpha(0f).setDuration(300L).withEndAction {
            (ring.parent as? ViewGroup)?.removeView(ring)
        }.start()
    }
}
