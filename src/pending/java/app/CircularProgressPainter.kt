/*
 * Draws a circular progress arc, and optionally an arrow head at its end, from Compose state
 * fields that onDraw reads on every draw. The whole drawing is rotated by rotation degrees around
 * the canvas center. The arc spans from startTrim to endTrim as fractions of a full turn. Alpha
 * changes go through applyAlpha into the alpha state, and both the arc and the arrow use that
 * state.
 */
package app

class CircularProgressPainter : Painter() {
    @JvmField
    val color: MutableState<Color> = ComposeHelpers.mutableStateOf(Color.Unspecified, null)
    @JvmField
    val alpha: MutableState<Float> = ComposeHelpers.mutableStateOf(1.0f, null)
    @JvmField
    val arcRadius: MutableState<Dp> = ComposeHelpers.mutableStateOf(Dp(0.0f), null)
    @JvmField
    val strokeWidth: MutableState<Dp> = ComposeHelpers.mutableStateOf(Dp(5.0f), null)
    @JvmField
    val arrowEnabled: MutableState<Boolean> = ComposeHelpers.mutableStateOf(false, null)
    @JvmField
    val arrowWidth: MutableState<Dp> = ComposeHelpers.mutableStateOf(Dp(0.0f), null)
    @JvmField
    val arrowHeight: MutableState<Dp> = ComposeHelpers.mutableStateOf(Dp(0.0f), null)
    @JvmField
    val arrowScale: MutableState<Float> = ComposeHelpers.mutableStateOf(1.0f, null)
    /**
     * A single Path is created once and rebuilt on each draw that shows the arrow.
     */
    private val arrow: Lazy<Path> = lazy { Path() }
    @JvmField
    val startTrim: MutableState<Float> = ComposeHelpers.mutableStateOf(0.0f, null)
    @JvmField
    val endTrim: MutableState<Float> = ComposeHelpers.mutableStateOf(0.0f, null)
    @JvmField
    val rotation: MutableState<Float> = ComposeHelpers.mutableStateOf(0.0f, null)

    /**
     * With no intrinsic size, the painter takes whatever size its layout gives it.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun onDraw(drawScope: DrawScope) {
        val rotationDegrees = rotation.value
        val pivot = drawScope.center
        // Rotate the whole drawing around the center; undone at the end.
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()
        drawContext.transform.rotate(rotationDegrees, pivot)
        // The radius goes to the middle of the stroke. With arcRadius 10dp and strokeWidth 5dp it
        // is 12.5dp in pixels.
        val radiusPx = drawScope.toPx(arcRadius.value) + drawScope.toPx(strokeWidth.value) / 2.0f
        val left = ComposeHelpers.center(drawScope.size).x
        val top = ComposeHelpers.center(drawScope.size).y
        val right = ComposeHelpers.center(drawScope.size).x
        val bottom = ComposeHelpers.center(drawScope.size).y
        // All four edges are taken from the canvas center, so the bounds form a square of side 2 ×
        // radiusPx centered on the canvas.
        val arcBounds = Rect(
            left - radiusPx,
            top - radiusPx,
            right + radiusPx,
            bottom + radiusPx
        )
        // Trims are fractions of a turn. With startTrim 0.1, endTrim 0.35 and rotation 0, the arc
        // starts at 36° and sweeps 90°. Rotation is added to both trims, so it cancels out of the
        // sweep.
        val startAngle = (startTrim.value + rotation.value) * 360.0f
        val sweepAngle = (endTrim.value + rotation.value) * 360.0f - startAngle
        val arcColor = color.value
        val arcAlpha = alpha.value
        val topLeftX = arcBounds.left
        val topLeftY = arcBounds.top
        // Offset packs x into the high 32 bits and y into the low 32 bits of one Long, using each
        // float's raw bits.
        val topLeft = Offset((topLeftX.toBits().toLong() shl 32) or (topLeftY.toBits().toLong() and 0xffffffffL))
        val arcSize = arcBounds.size
        val strokeWidthPx = drawScope.toPx(strokeWidth.value)
        val cap = StrokeCap.Default
        DrawScope.drawArc(drawScope, arcColor, startAngle, sweepAngle, topLeft, arcSize, arcAlpha, Stroke(strokeWidthPx, 0.0f, cap, 0, null, 26), null, 0, 768, null)
        if (arrowEnabled.value) {
            // Triangle for the arrow head, moved to the end of the arc.
            arrow.value.reset()
            // The triangle's base runs along the x axis and is arrowWidth × arrowScale wide. Its
            // apex sits at half that width and arrowHeight × arrowScale down.
            arrow.value.moveTo(0.0f, 0.0f)
            arrow.value.lineTo(drawScope.toPx(arrowWidth.value) * arrowScale.value, 0.0f)
            arrow.value.lineTo(drawScope.toPx(arrowWidth.value) * arrowScale.value / 2.0f, drawScope.toPx(arrowHeight.value) * arrowScale.value)
            val boundsRadius = Math.min(arcBounds.right - arcBounds.left, arcBounds.bottom - arcBounds.top) / 2.0f
            val halfArrowWidth = drawScope.toPx(arrowWidth.value) * arrowScale.value / 2.0f
            val path = arrow.value
            val centerX = arcBounds.center.x
            val centerY = arcBounds.center.y
            val halfStrokeWidth = drawScope.toPx(strokeWidth.value) / 2.0f
            // Centers the base on the arc's rightmost point, at angle 0. The half-stroke offset
            // moves it down by half the stroke width.
            path.translate(Offset(((boundsRadius + centerX - halfArrowWidth).toBits().toLong() shl 32) or ((centerY + halfStrokeWidth).toBits().toLong() and 0xffffffffL)))
            arrow.value.close()
            val arrowPivot = drawScope.center
            val arrowContext = drawScope.drawContext
            val arrowPreviousSize = arrowContext.size
            arrowContext.canvas.save()
            // Turns the arrow from angle 0 to the arc's end angle, start plus sweep, around the
            // same pivot.
            arrowContext.transform.rotate(startAngle + sweepAngle, arrowPivot)
            DrawScope.drawPath(drawScope, arrow.value, color.value, alpha.value, null, null, 0, 56, null)
            // Each save is paired with a restore, and the size is reset so that the outer
            // transform stays in effect for the final restore.
            arrowContext.canvas.restore()
            arrowContext.size = arrowPreviousSize
        }
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }

    /**
     * Returning true tells the caller that this painter applies alpha itself, through the alpha
     * state.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.value = alpha
        return true
    }
}
