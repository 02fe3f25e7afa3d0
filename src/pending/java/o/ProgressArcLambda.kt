package o

import kotlin.ranges.ClosedFloatingPointRange

class ProgressArcLambda(
    private val fraction: Float,
    private val range: ClosedFloatingPointRange<Float>,
    steps: Int,
) : Function1<ScaffoldScope, Unit> {
    // The passed step count is kept and used to draw the arc
    private val steps: Int = steps

    override fun invoke(
        scope: ScaffoldScope,
    ) {
        // Fraction is clamped into range, so values outside it draw at the nearest end.
        Shapes.drawArc(
            scope,
            ArcSpec(
                fraction.coerceIn(range),
                range,
                steps
            )
        )
    }
}
