package o

import android.os.SystemClock

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    /**
     * elapsedRealtime counts from boot, including sleep, and is not moved by wall-clock changes.
     */
    override fun elapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()
}
