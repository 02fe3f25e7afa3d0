/*
 * Flings a zoom value. A value above 1 in magnitude is animated from 0 toward that value with
 * valueSource, with each step fed to consumer, and the result is the last velocity
 * ZoomDeltaFunction recorded. Smaller values come back unchanged.
 */
package o

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DefaultProvider(private val valueSource: MotionSpec<Float>) : FlingHandler {
    override suspend fun fling(
        consumer: DeltaConsumer,
        element: Float
    ): Float {
        // Small values are returned unchanged without animating
        if (abs(element) > 1f) {
            val output = Ref.FloatRef()
            // Starts at element so the input is returned if the animation never calls back.
            output.element = element
            val previousValue = Ref.FloatRef()
            val initial = Utils.createMotionState(0f, element, 0L, 0L, 28)
            Animations.animate(initial, valueSource, ZoomDeltaFunction(previousValue, consumer, output))
            return output.element
        }
        return element
    }
}
