/*
 * Creates one main-looper Handler on first use and returns it thereafter.
 */
package o

import android.os.Handler
import android.os.Looper
import kotlin.LazyThreadSafetyMode

private val handler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

fun mainHandler(): Handler {
    return handler
}
