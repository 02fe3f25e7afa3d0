/*
 * Wraps a finite vectorized animation spec so it loops forever, mapping each play time onto a
 * position inside one iteration before handing value and velocity to the wrapped spec.
 * offsetPlayTimeNanos does the folding. getAdjustedVelocity replaces the caller's starting
 * velocity with the velocity at the end of the first iteration once that iteration has passed.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorizedAnimationSpec as VectorizedSpecBase
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec as VectorizedFiniteSpec

/**
 * Repeats [spec] without end, running every other iteration backwards unless
 * [repeatMode] is [RepeatMode.Restart].
 */
class VectorizedRepeatableSpec<V : AnimationVector> private constructor(
    private val spec: VectorizedFiniteSpec<V>,
    private val repeatMode: RepeatMode,
    initialStartOffsetMillis: Long
) : VectorizedSpecBase<V> {

    // Public entry point; the trailing byte is ignored.
    constructor(
        spec: VectorizedFiniteSpec<V>,
        repeatMode: RepeatMode,
        initialStartOffsetMillis: Long,
        marker: Byte
    ) : this(spec, repeatMode, initialStartOffsetMillis)

    /**
     * One iteration includes the wrapped spec's delay, so the delay is replayed on every loop;
     * milliseconds are scaled to nanoseconds.
     */
    private val iterationDurationNanos: Long = (spec.delayMillis + spec.durationMillis) * 1_000_000L
    private val initialOffsetNanos: Long = initialStartOffsetMillis * 1_000_000L

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        return super.getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    private fun offsetPlayTimeNanos(playTimeNanos: Long): Long {
        val totalPlayTime = playTimeNanos + initialOffsetNanos
        // A play time still before the shifted start holds the animation at its beginning.
        if (totalPlayTime <= 0) {
            return 0L
        }
        // Example with a 100 ms delay and a 400 ms duration (500 ms per iteration) and no offset:
        // at 1200 ms numIterations is 2, which is even, giving 200 ms. At 700 ms it is 1, so
        // Restart gives 200 ms and Reverse gives 1000 - 700 = 300 ms, running backwards.
        val numIterations = totalPlayTime / iterationDurationNanos
        return if (repeatMode == RepeatMode.Restart || numIterations % 2 == 0L) {
            totalPlayTime - numIterations * iterationDurationNanos
        } else {
            (numIterations + 1) * iterationDurationNanos - totalPlayTime
        }
    }

    private fun getAdjustedVelocity(playTimeNanos: Long, clearance: V, v0: V, clearance2: V): V {
        return if (playTimeNanos + initialOffsetNanos > iterationDurationNanos) {
            // This calls the class's own getVelocityFromNanos at the end of the first iteration.
            // There the sum equals iterationDurationNanos rather than exceeding it, so the nested
            // call keeps v0 and the recursion stops. The folded time is 0 under Restart and one
            // full iteration under Reverse.
            getVelocityFromNanos(
                playTimeNanos = iterationDurationNanos - initialOffsetNanos,
                initialValue = clearance,
                targetValue = clearance2,
                initialVelocity = v0
            )
        } else {
            v0
        }
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ) = spec.getValueFromNanos(
        playTimeNanos = offsetPlayTimeNanos(playTimeNanos),
        initialValue = initialValue,
        targetValue = targetValue,
        initialVelocity = getAdjustedVelocity(playTimeNanos, initialValue, v0 = initialVelocity, clearance2 = targetValue)
    )

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ) = spec.getVelocityFromNanos(
        playTimeNanos = offsetPlayTimeNanos(playTimeNanos),
        initialValue = initialValue,
        targetValue = targetValue,
        initialVelocity = getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue)
    )

    override val isInfinite get() = true

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V) =
        Long.MAX_VALUE
}
