/*
 * Provides itself as the ListenerProvider local and hands out listeners tied to an IntervalList.
 * While the list has no intervals, listener returns one shared no-op listener. Otherwise each call
 * creates a ContextOwnerReadHolder, which adds its own interval, then on onEnd removes it and asks
 * the layout state to relayout. CameraInitTask carries a CameraX and Context for initialization.
 */
package o

import android.content.Context
import androidx.camera.core.CameraX

public class ContextOwner(
    private val layoutState: LayoutStateHolder,
    private val count: IntervalList
) : LocalProvider<ListenerProvider>, ListenerProvider {
    private class NoOpListener : ListenerProvider.Listener {
        override fun onEnd() = Unit
    }

    public companion object {
        private val noOpListener: ListenerProvider.Listener = NoOpListener()

        @JvmStatic
        public fun layoutState(owner: ContextOwner): LayoutStateHolder = owner.layoutState
    }

    public override fun key(): ProvidableKey<ListenerProvider> =
        ProvidableKeys.listenerKey()

    public override fun listener(): ListenerProvider.Listener =
        if (count.intervals.size == 0) {
            noOpListener
        } else {
            ContextOwnerReadHolder(count = count, owner = this)
        }

    public override fun providedValue(): ListenerProvider = this

    public class CameraInitTask private constructor() : AsyncTransform {
        @JvmField
        public var cameraX: CameraX? = null
        @JvmField
        public var context: Context? = null

        public constructor(cameraX: CameraX, context: Context) : this() {
            this.cameraX = cameraX
            this.context = context
        }

        @Throws(Exception::class)
        override fun apply(input: Any?): PendingResult =
            CameraX.IconCompatParcelizer(cameraX, context)
    }
}
