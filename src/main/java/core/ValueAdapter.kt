/*
 * Pairs a reader that turns T into an AdaptedValue with a writer that turns it back.
 */
package core

interface ValueAdapter<T, V : AdaptedValue> {
    fun read(): (T) -> V
    fun write(): (V) -> T
}
