/*
 * Turns layout updates a LayoutRegistry reports for an Activity into a cold Flow, and defines a
 * value-equal rectangle type. Each collection registers its own listener and forwards buffered
 * updates downstream until collection stops.
 */
package o

import android.app.Activity
import android.graphics.Rect
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivityLayoutTracker(private val params: TrackerParams, private val registry: LayoutRegistry) : LayoutSource {
    override fun windowLayoutInfo(activity: Activity): Flow<LayoutCallback.Info> = flow {
        // Ten slots; when full the oldest update is dropped, so trySend never suspends the
        // callback.
        val flow = Channel<LayoutCallback.Info>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val layoutCallback = ValueListener<LayoutCallback.Info> { info -> flow.trySend(info) }

        // Runnable::run as executor invokes the listener directly on whichever thread executes it.
        registry.register(activity, Runnable::run, layoutCallback)
        try {
            for (info in flow) {
                emit(info)
            }
        } finally {
            // Runs on cancellation as well, so a stopped collector leaves no listener registered.
            registry.unregister(layoutCallback)
        }
    }

    class Bounds private constructor(var left: Int, var top: Int, var right: Int, var bottom: Int) {

        private constructor() : this(0, 0, 0, 0)
        constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (javaClass != other?.javaClass) {
                return false
            }

            other as Bounds

            if (left != other.left) return false
            if (top != other.top) return false
            if (right != other.right) return false
            if (bottom != other.bottom) return false

            return true
        }

        /**
         * Standard 31-multiplier combination of the same four fields equals compares.
         */
        override fun hashCode(): Int {
            var result = left
            result = 31 * result + top
            result = 31 * result + right
            result = 31 * result + bottom
            return result
        }

        override fun toString(): String = "Bounds { [" + left + ',' + top + ',' + right + ',' + bottom + "] }"
    }
}
