/*
 * Builds a string from two inputs through a static "IconCompatParcelizer" method looked up at
 * runtime. It then runs PostFormRequestLambda with that string and the map on the client
 * converter's coroutine context, suspending until it returns.
 */
package core

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun writeWithReflectionC(first: String, second: String, buffer: ApiClient, map: Map<*, *>): Any? {
    // Resolves a class at runtime and calls its "IconCompatParcelizer" method reflectively
    val str = try {
        val complexToFloat = TypedValue.complexToFloat(0)
        val cls = ClassResolver.resolve(32 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1), (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(), TextUtils.indexOf("", '0', 0) + 1) as Class<*>
        // This is a static call with two String parameters, and the result must be a String or the
        // cast throws.
        cls.getMethod("IconCompatParcelizer", String::class.java, String::class.java).invoke(null, first, second) as String
    } catch (e: Throwable) {
        val cause = e.cause
        // Surfaces the called method's own exception rather than the reflective wrapper around it.
        if (cause != null) throw cause else throw e
    }
    val methodD = buffer.converter()
    val coroutineContext = methodD.context
    // Runs the lambda on the converter's context and returns its result.
    return withContext(coroutineContext, PostFormRequestLambda(null, methodD, str, map) as suspend CoroutineScope.() -> Any?)
}
