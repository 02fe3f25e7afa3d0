/*
 * Builds platform Magnifier widgets for a view and wraps them in handles that reposition and
 * rezoom them. An unspecified style yields a default Magnifier. Otherwise size, corner radius and
 * elevation are converted through the density scope and set only when they carry a value, with NaN
 * or the Unspecified size meaning keep the platform default. Handle.update is then called with
 * packed source-center and size values to set the zoom and show the magnifier.
 */
package app

import android.view.View
import android.widget.Magnifier
import kotlin.math.roundToInt

internal object AndroidMagnifier : PlatformMagnifier {
    private val SdkSupportsMagnifier = true
    override val isSupported: Boolean
        get() = SdkSupportsMagnifier

    override fun create(
        style: MagnifierStyle,
        view: View,
        density: ComposerEndGroupState,
        initialZoom: Float,
    ): MagnifierHandle {
        return createMagnifier(style, view, density, initialZoom)
    }

    @Suppress("DEPRECATION")
    fun createMagnifier(
        style: MagnifierStyle,
        view: View,
        density: ComposerEndGroupState,
        initialZoom: Float,
    ): AndroidMagnifier.Handle {
        // Matching Unspecified skips the builder entirely, so clipping and the initial zoom are
        // not applied in this branch.
        return if (style == MagnifierStyle.Unspecified) {
            Handle(Magnifier(view))
        } else {
            // Read the actual style values in this MagnifierStyle to configure the Magnifier
            val size = with(density) { style.size.toPackedSize() }
            val cornerRadius = with(density) { style.cornerRadius.toPx() }
            val elevation = with(density) { style.elevation.toPx() }

            val builder = Magnifier.Builder(view).apply {
                if (size != BringIntoViewRequesterValues.Unspecified) {
                    setSize(
                        BringIntoViewRequesterValues.width(size).roundToInt(),
                        BringIntoViewRequesterValues.height(size).roundToInt()
                    )
                }
                if (!cornerRadius.isNaN()) setCornerRadius(cornerRadius)
                if (!elevation.isNaN()) setElevation(elevation)
                if (!initialZoom.isNaN()) setInitialZoom(initialZoom)
                setClippingEnabled(style.clippingEnabled)
            }
            Handle(builder.build())
        }
    }

    @Suppress("DEPRECATION")
    class Handle(magnifier: Magnifier) : BasicMagnifier.BaseMagnifierHandle(magnifier) {
        override fun update(sourceCenter: Long, magnifierSize: Long, zoom: Float) {
            // A NaN zoom leaves the current zoom unchanged.
            if (!zoom.isNaN()) magnifier.setZoom(zoom)
            // A packed Unspecified size falls back to the show call that takes only the source
            // center.
            if (magnifierSize != BringIntoViewParentValues.Unspecified) {
                magnifier.show(
                    BringIntoViewParentValues.width(sourceCenter),
                    BringIntoViewParentValues.height(sourceCenter),
                    BringIntoViewParentValues.width(magnifierSize),
                    BringIntoViewParentValues.height(magnifierSize)
                )
            } else {
                magnifier.show(
                    BringIntoViewParentValues.width(sourceCenter),
                    BringIntoViewParentValues.height(sourceCenter)
                )
            }
        }
    }
}
