/*
 * Declares file checks, comparison, storage and byte transformation. It also nests a listener that
 * notifies a navigation callback as soon as the callback is added.
 */
package o

import java.io.File

internal interface FileContentChecker {
    fun verify(file: File): Boolean

object CallbackAdapter : StateListener<NavigationCallback> {
        override fun onAdded(state: NavigationCallback) {
            state.notifyCallback()
        }
        /**
         * Removal is deliberately ignored, so a callback is only ever notified on add.
         */
        override fun onRemoved(state: NavigationCallback) {
        }
    }

    fun compare(first: File, second: File): Boolean

    fun store(file: File, data: ByteArray, flag: Boolean, extra: ByteArray): Boolean

    fun transform(file: File, first: ByteArray, second: ByteArray): ByteArray
}
