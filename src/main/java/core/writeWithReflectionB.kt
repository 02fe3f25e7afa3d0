/*
 * Builds a string from three inputs through a static "write" method looked up at runtime. It then
 * runs GetFormRequestLambda with that string and the map on the client converter's coroutine
 * context and returns the lambda's result.
 */
package core

import android.graphics.Color
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun writeWithReflectionB(first: String, second: String, third: String, buffer: ApiClient, map: Map<*, *>): Any? {
    // Resolves a class at runtime and calls its "write" method reflectively
    val transformed = try {
        val cls = ClassResolver.resolve(
            32 - Color.red(0),
            (1 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar(),
            ViewConfiguration.getScrollDefaultDelay() shr 16
        ) as Class<*>
        // A null receiver means a static call, and a result that is not a String fails the cast.
        cls.getMethod("write", String::class.java, String::class.java, String::class.java)
            .invoke(null, first, second, third) as String
    } catch (e: Throwable) {
        // Unwraps the exception that reflection wrapped, and rethrows cast or lookup errors
        // unchanged.
        val cause = e.cause
        if (cause != null) throw cause else throw e
    }
    val methodD = buffer.converter()
    val coroutineContext = methodD.context
    // The converter is passed into the lambda along with its context.
    return withContext(coroutineContext, GetFormRequestLambda(null, methodD, transformed, map) as suspend CoroutineScope.() -> Any?)
}
