/*
 * Builds a capability that wraps a platform Magnifier for the given view, while enabled is fixed
 * to false. The wrapper forwards update, show and dismiss to the magnifier and reports its size
 * packed into a Long.
 */
package o

import android.view.View
import android.widget.Magnifier

object MagnifierCapabilityFactory : TitleMarginFactory {
    override val enabled: Boolean = false

    override fun createCapability(
        host: TitleMarginHost,
        view: View,
        density: TabCompositionLocal,
        zoom: Float,
    ): StreamCapability = createMagnifier(
        host,
        view,
        density,
        zoom
    )

    fun createMagnifier(
        host: TitleMarginHost,
        view: View,
        density: TabCompositionLocal,
        zoom: Float,
    ): MagnifierCapability = MagnifierCapability(
        Magnifier(view)
    )

    /**
     * The size packing works like this: a 100-wide, 48-high magnifier gives (100 shl 32) or 48
     * before Sizes.of.
     */
    open class MagnifierCapability(
        val magnifier: Magnifier,
    ) : StreamCapability {
        // Width in the high 32 bits, height in the low 32 bits
        override val size: Long
            get() = Sizes.of(
                (magnifier.height.toLong() and 0xffffffffL) or (magnifier.width.toLong() shl 32)
            )

        override fun update() = magnifier.update()

        // Positions the magnifier at the x and y that Offsets unpacks from sourceCenter.
        override fun show(
            sourceCenter: Long,
            magnifierCenter: Long,
            zoom: Float,
        ) = magnifier.show(
            Offsets.x(sourceCenter),
            Offsets.y(sourceCenter)
        )

        override fun dismiss() = magnifier.dismiss()
    }
}
