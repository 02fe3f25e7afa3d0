/*
 * Base for ripple indications that add and remove press ripples and draw a shared state layer
 * built from the constructor arguments. drawStateLayer paints the layer as a filled circle in the
 * given color at its current animated alpha. The radius is the given value converted to pixels, or
 * the end radius for the draw size when that value is NaN. Bounded layers are clipped to the draw
 * area while drawing.
 */
package o

import kotlinx.coroutines.CoroutineScope

abstract class RippleInstance : IndicationInstance {
    abstract fun removeRipple(interaction: PressInteraction.Press)

    abstract fun addRipple(
        interaction: PressInteraction.Press,
        coroutineScope: CoroutineScope
    )

    var stateLayer: StateLayer

    constructor(maxSize: Boolean, mMinimumSize: ObservableState<RippleAlpha>) : super() {
        this.stateLayer =
            StateLayer(maxSize, mMinimumSize)
    }

    fun drawStateLayer(
        key: DrawScope,
        f: Float,
        i: Long
    ) {
        val displayMetrics = this.stateLayer
        // NaN means no explicit radius was given. Any other number is converted to pixels by the
        // draw scope's density.
        val targetRadius = if (!f.isNaN()) key.toPx(
            f
        ) else RippleRadius.getEndRadius(
            key as Density,
            displayMetrics.bounded,
            key.size
        )
        val alpha = ((displayMetrics.animatedAlpha.animationState.valueState as ObservableState<*>).value as Number).toFloat()
        // Nothing is drawn while the alpha is zero, so a fully faded layer skips the draw.
        if (alpha > 0.0f) {
            val modulatedColor = ColorMath.withAlpha(i, alpha)
            if (displayMetrics.bounded) {
                val width =
                    PackedSize.getWidth(
                        key.size
                    )
                val height =
                    PackedSize.getHeight(
                        key.size
                    )
                val clipOp = ClipOp.intersect()
                val drawContext = key.drawContext
                val previousSize = drawContext.size
                // Saving before the clip and restoring after keeps the clip limited to this
                // circle. The draw context's size is also put back.
                drawContext.canvas.save()
                drawContext.transform.clipRect(
                    0.0f,
                    0.0f,
                    width,
                    height,
                    clipOp
                )
                DrawScope.Defaults.drawCircle(
                    key,
                    modulatedColor,
                    targetRadius,
                    0L,
                    0.0f,
                    null,
                    null,
                    0,
                    124,
                    null
                )
                drawContext.canvas.restore()
                drawContext.size = previousSize
            } else {
                DrawScope.Defaults.drawCircle(
                    key,
                    modulatedColor,
                    targetRadius,
                    0L,
                    0.0f,
                    null,
                    null,
                    0,
                    124,
                    null
                )
            }
        }
    }
}
