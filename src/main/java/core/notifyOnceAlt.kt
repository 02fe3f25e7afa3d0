/*
 * Calls the callback only if the client's called flag was still unset.
 */
package core

fun notifyOnceAlt(buffer: ApiClient, callback: (Throwable, Int?) -> Unit, e: Throwable, integer: Int?) {
    if (!buffer.calledFlag().getAndSet(true)) {
        callback(e, integer)
    }
}
