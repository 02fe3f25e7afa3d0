/*
 * Zoom state in which setZoom and zoomBy both pass their value straight to callback. mutate runs
 * block with this as the ZoomScope through mutex.mutateWith at the given priority.
 */
package o

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.coroutineScope

class InternalState(
    internal val callback: (Float) -> Unit
) : ZoomableState, ZoomScope {
    val self: ZoomScope = this
    val mutex = PriorityMutex()

    override suspend fun mutate(
        priority: MutatePriority,
        block: suspend ZoomScope.() -> Unit
    ) {
        coroutineScope {
            mutex.mutateWith(self, priority, block)
        }
    }

    override fun setZoom(value: Float) {
        callback(value)
    }

    override fun zoomBy(f: Float) {
        callback(f)
    }
}
