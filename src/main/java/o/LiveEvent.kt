package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A value that is an event (an action to take, an error to show): on androidx's MutableLiveData,
 * each value set reaches an observer once, and not again when the observer comes back.
 */
class LiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    fun setEvent(value: T) = setValue(value)

    fun postEvent(value: T) = postValue(value)

    /** Sets the value from any thread (on the main thread, later). */
    fun post(value: T) = postValue(value)
}
