package o

/**
 * Holds a mutable value; nothing is notified when it changes or is read.
 */
internal class ValueHolder<T>(var value: T) {
    companion object
}
