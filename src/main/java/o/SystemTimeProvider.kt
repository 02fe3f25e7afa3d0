package o

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class SystemTimeProvider : TimeProvider {
    override fun currentTimeMillis() = System.currentTimeMillis()
    /**
     * elapsedRealtime counts from boot, including sleep, and is not moved by wall-clock changes.
     */
    override fun elapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()

    companion object {
        /**
         * Observes [liveData] until it delivers a value, then removes the observer and passes the value to [action].
         */
        @JvmStatic
        fun <R> observe(liveData: LiveData<R>, owner: LifecycleOwner, action: R.() -> Unit) {
            liveData.observe(owner, object : Observer<R> {
                override fun onChanged(result: R) {
                    // Gets this same observer before action runs; action then receives the
                    // delivered result as its receiver.
                    liveData.removeObserver(this)
                    result.action()
                }
            })
        }
    }
}
