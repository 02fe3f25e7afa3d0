package o

import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveResult] that delivers each newly set value only once, to a single observer.
 */
class SingleEventLiveResult<T> : MutableLiveResult<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: FragmentLifecycleOwner, observer: Observer<in T>) {
        if (version > 0) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only values that have not been delivered yet
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T) {
        // The flag must be set before dispatch so the wrapper sees it.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Sets a null value and marks it for delivery.
     */
    fun call() {
        pending.set(true)
        @Suppress("UNCHECKED_CAST")
        super.setValue(null as T)
    }
}
