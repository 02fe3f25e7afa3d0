package o

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that results are handed to with update (from any thread), and that counts the
 * values set on it as its version (0 until the first value).
 */
open class MutableLiveResult<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value) {
        version = 1
    }

    var version = 0
        private set

    /** Sets the value at once on the main thread, else posts it there. */
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun post(value: T) = update(value)

    fun emit(value: T) = update(value)

    fun setResult(value: T) = update(value)

    /** Hands on a result that may be null (no result), as update does. */
    @Suppress("UNCHECKED_CAST")
    fun publish(value: T?) = update(value as T)

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }
}
