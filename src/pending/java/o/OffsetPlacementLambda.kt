/*
 * Places the magnifier along one axis only: x for a non-horizontal line, y for a horizontal one,
 * with the other coordinate 0. A non-default position places it at start. Otherwise it goes
 * against the far edge: containerSize 100, size 20 and padding 8 give 72.
 */
package o

class OffsetPlacementLambda(
    private val line: AlignmentLine,
    private val position: Float,
    private val start: Int,
    private val containerSize: Int,
    private val size: Int,
    private val magnifier: ReflectionArgument,
    private val end: Int,
) : (ReflectionArgument.Placement) -> Unit {
    override fun invoke(placement: ReflectionArgument.Placement) {
        val x = if (line is HorizontalAlignmentLine) {
            0
        } else if (!DpFactory.isSame(position, DpFactory.defaultDp()))
            start
        else
            containerSize - size - magnifier.horizontalPadding
        val y = if (line !is HorizontalAlignmentLine) {
            0
        } else if (!DpFactory.isSame(position, DpFactory.defaultDp()))
            start
        else
            end - size - magnifier.verticalPadding
        placement.place(magnifier, x, y)
    }
}
