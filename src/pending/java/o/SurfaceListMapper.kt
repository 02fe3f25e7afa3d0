/*
 * Checks the opened surfaces before a capture session starts. A null entry fails with the matching
 * DeferrableSurface, an empty list fails with IllegalArgumentException, and any other list passes
 * through unchanged. The companion appends a color-and-shape element to a modifier chain.
 */
package o

import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface

class SurfaceListMapper() : AsyncTransformer<List<Surface?>, List<Surface?>> {
    @JvmField
    var options: CaptureConfigHolder? = null

    @JvmField
    var surfaces: List<DeferrableSurface>? = null

    constructor(options: CaptureConfigHolder?, surfaces: List<DeferrableSurface>?) : this() {
        this.options = options
        this.surfaces = surfaces
    }

    override fun apply(input: List<Surface?>): ResultFuture<List<Surface?>> {
        // Only the first null is reported. Its index in input selects the entry from surfaces, so
        // both lists must line up index for index.
        if (input.contains(null)) {
            val failedSurface = surfaces!![input.indexOf(null)]
            return FutureFactory.failedFuture(DeferrableSurface.SurfaceClosedException("Surface closed", failedSurface))
        }
        // This check runs only after the null check, so a list holding nulls never reaches it.
        return if (!input.isEmpty()) {
            FutureFactory.completedFuture(input)
        } else FutureFactory.failedFuture(IllegalArgumentException("Unable to open capture session without surfaces"))
    }

    companion object {
        @JvmStatic
        fun withColorAndShape(collectAsState: ModifierChain, color: Long, shape: SemanticsCallback): ModifierChain {
            val colorValue = ColorValue.of(color)
            // The inspection callback records color and shape only when debug inspection is enabled
            return collectAsState.then(ColorShapeElement(colorValue, shape, if (DebugFlags.isEnabled()) { info ->
                ColorValue.of(color)
                info.dismissState.entries.add(ScrimScopeEntry("color", ColorValue.of(color)))
                info.dismissState.entries.add(ScrimScopeEntry("shape", shape))
                Unit
            } else DebugFlags.defaultAction()))
        }
    }
}
