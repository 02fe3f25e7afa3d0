/*
 * Builds a string from the two inputs through a static "write" method looked up at runtime. It
 * then runs PutFormRequestLambda with that string and the map on the client converter's coroutine
 * context.
 */
package core

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun writeWithReflectionA(first: String, second: String, buffer: ApiClient, map: Map<*, *>): Any? {
    // Resolves a class at runtime and calls its "write" method reflectively
    val methodC = try {
        val cls = ClassResolver.resolve(32 - View.combineMeasuredStates(0, 0), (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(), KeyEvent.getMaxKeyCode() shr 16) as Class<*>
        // The receiver is null because the method is static, and second fills both the second and
        // third parameters.
        cls.getMethod("write", String::class.java, String::class.java, String::class.java)
            .invoke(null, first, second, second) as String
    } catch (e: Throwable) {
        // Reflection wraps the called method's exception, so its cause is rethrown instead.
        val cause = e.cause
        if (cause != null) throw cause else throw e
    }
    val methodD = buffer.converter()
    val coroutineContext = methodD.context
    // This suspends until the lambda finishes and returns its result.
    return withContext(coroutineContext, PutFormRequestLambda(null, methodD, methodC, map) as suspend CoroutineScope.() -> Any?)
}
