package app

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live event: each value set on it reaches its observer once (a message, a close request), not
 * again when the observer starts observing later.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    /** Sends the event with no value, at once on the main thread, else posted there. */
    @Suppress("UNCHECKED_CAST")
    fun trigger() {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(null as T) else postValue(null as T)
    }
}
