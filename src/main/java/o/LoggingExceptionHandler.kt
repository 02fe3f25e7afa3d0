package o

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, it logs uncaught coroutine exceptions and
 * neither rethrows nor cancels anything.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Is called when an exception occurs during the execution in [context] with a [exception].
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.logError(exception)
    }
}
