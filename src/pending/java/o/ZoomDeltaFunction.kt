/*
 * Per-frame callback for a fling animation. It passes the change since the previous frame to
 * consumer, records the current value and velocity, and cancels when too much goes unconsumed.
 */
package o

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ZoomDeltaFunction(
    private val previous: Ref.FloatRef,
    private val consumer: DeltaConsumer,
    private val output: Ref.FloatRef
) : (AnimationProgress<Float, MotionVector>) -> Unit {
    override fun invoke(progress: AnimationProgress<Float, MotionVector>) {
        val delta = progress.valueState.getValue() - previous.element
        val consumedDelta = consumer.consume(delta)

        previous.element = progress.valueState.getValue()

        // DefaultProvider returns this velocity after the animation ends.
        output.element = progress.converter.vectorToValue().invoke(progress.velocityVector)

        // Stop once the consumer no longer takes (nearly) the whole delta
        if (abs(delta - consumedDelta) > 0.5f) {
            progress.runningState.setValue(false)
            progress.onCancel.invoke()
        }
    }
}
