/*
 * Captures a context and intent so IntentHandler.handle can run later as a Callable, returning its
 * result.
 */
package o

import android.content.Context
import android.content.Intent
import java.util.concurrent.Callable

class IntentCallable(private val context: Context, private val intent :Intent): Callable<Any?>{
    override fun call(): Any? {
        return IntentHandler.handle(context,intent)
    }
}
