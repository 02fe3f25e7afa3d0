/*
 * Callable wrapper that hands each indexed value to the recorder's record method.
 */
package o

import kotlin.collections.IndexedValue

internal class RecordFunctionReference(private val receiver: RangeRecorder) {
    suspend operator fun invoke(value: IndexedValue<Any?>) = receiver.record(value)
}
