package app

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/** The global time helper: start times by key, and the milliseconds elapsed since a key started. */
object TimerStore {
    private val starts = ConcurrentHashMap<String, Long>()

    fun start(key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    /** 0 for a key that was never started. */
    fun getElapsed(key: String): Long = starts[key]?.let { SystemClock.elapsedRealtime() - it } ?: 0L
}
