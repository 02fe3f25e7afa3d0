/*
 * Keeps one process-wide atomic boolean, which stays false until setValue changes it.
 */
package o

import java.util.concurrent.atomic.AtomicBoolean

object VideoFlag {
    private val _flag = AtomicBoolean()

    @JvmStatic
    val isSet: Boolean get() = _flag.get()

    @JvmStatic
    fun setValue(value: Boolean) = _flag.set(value)
}
