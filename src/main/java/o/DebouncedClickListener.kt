package o

import android.os.SystemClock
import android.view.View

/**
 * Use this to make sure only one operation will be performed when
 * multiple click events occur in a short period of time
 */
class DebouncedClickListener(private val delayMillis: Long, private val action: () -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // The first click always passes because lastClickTime starts at 0.
        if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
            return
        }
        action()
        // The timestamp is set only after the action runs. The window therefore counts from the
        // last accepted click, and an action that throws leaves it unchanged.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
