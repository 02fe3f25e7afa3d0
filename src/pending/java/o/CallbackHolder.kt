/*
 * Holds an optional layout callback, set only by the secondary constructor.
 */
package o

abstract class CallbackHolder() {

    private var callback: ((LayoutCallback.Info) -> Unit)? = null

    constructor(cb: (LayoutCallback.Info) -> Unit) : this() { callback = cb }
}
