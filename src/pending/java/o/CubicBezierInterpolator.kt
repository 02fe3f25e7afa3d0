/*
 * Maps a time fraction through a cubic Bézier easing curve that runs from (0,0) to (1,1). It
 * bisects on the curve parameter until x matches the input, then returns the matching y.
 */
package o

import kotlin.math.abs

/**
 * Cubic Bézier curve with control points ([x1], 0) and ([x2], 1), evaluated for a given x.
 */
class CubicBezierInterpolator(private val x1: Float, private val x2: Float) : TimingCurve {

    private val y1 = 0f
    private val y2 = 1f

    // Binary search to invert x(f)
    override fun interpolate(input: Float): Float {
        // Inputs at or outside 0..1, and NaN, are returned unchanged.
        if (!(input > 0f && input < 1f)) return input
        var min = 0f
        var max = 1f
        do {
            val median = (min + max) / 2
            val rf = 1 - median
            val newX = x1 * 3 * rf * rf * median + x2 * 3 * rf * median * median + median * median * median
            // The search stops once x is within 0.001 of the input. For example, with x1=0, x2=1
            // and input 0.5, the first median of 0.5 gives x=0.375+0.125=0.5, and it returns
            // y=0.5.
            if ((abs(input - newX) < 0.001f)) {
                return y1 * 3 * rf * rf * median + y2 * 3 * rf * median * median + median * median * median
            } else if (newX < input) {
                min = median
            } else {
                max = median
            }
        } while (true)
    }

    override fun equals(other: Any?) =
            (other is CubicBezierInterpolator) && x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2

    override fun hashCode(): Int {
        var result = x1.hashCode()
        result = 31 * result + y1.hashCode()
        result = 31 * result + x2.hashCode()
        result = 31 * result + y2.hashCode()
        return result
    }
}
