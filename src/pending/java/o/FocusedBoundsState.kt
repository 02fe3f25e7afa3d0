/*
 * Mutable holder for a MouseWheelScroll session, a lock object, and typed listeners.
 */
package o

class FocusedBoundsState<T> {
    @JvmField
    var session: MouseWheelScroll? = null
    @JvmField
    var lock: Any = Any()
    @JvmField
    var listeners = mutableListOf<PinnableParentListener<T>>()
}
