package common

import android.os.SystemClock
import android.view.View

/** A click listener that lets through no click within [interval] ms of the last one let through. */
object DebouncedClick {
    @JvmStatic
    fun set(view: View, interval: Long, listener: View.OnClickListener) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                listener.onClick(it)
            }
        }
    }
}
