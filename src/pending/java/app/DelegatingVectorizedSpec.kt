/*
 * Animates a vector by running the same FiniteSpec on each component separately. Each kind of
 * query writes into its own vector, which is created on first use and then reused across calls.
 * Callers therefore receive the same instance on every call and must copy it if they need to keep
 * a value. For the duration, the spec is asked once per component and the longest result is
 * returned.
 */
package app

import kotlin.math.max

/**
 * [VectorizedSpec] that applies [spec] to every dimension of a vector independently.
 */
internal class DelegatingVectorizedSpec<V : ValueVector>(private val spec: FiniteSpec) :
    VectorizedSpec<V> {

    /**
     * Created from the first initialValue seen, so its size sets how many components every later
     * interpolate call fills.
     */
    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var initialVelocityVector: V

    override val threshold = 0f

    override fun interpolate(playTimeNanos: Long, initialValue: V, targetValue: V): V {
        if (!::valueVector.isInitialized) {
            valueVector = initialValue.newVector()
        }
        for (i in 0 until valueVector.size) {
            valueVector[i] =
                spec.valueAt(playTimeNanos, initialValue[i], targetValue[i])
        }
        return valueVector
    }

    override fun durationNanos(initialValue: V, targetValue: V): Long {
        // Only its size is read here; this vector is shared with velocity, so both use the length
        // of whichever vector was seen first.
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }
        // Starting at zero means an empty vector yields 0; for example, component durations of 200
        // and 500 give 500.
        var maxDuration = 0L
        for (i in 0 until velocityVector.size) {
            val v = spec.durationNanos(targetValue[i])
            maxDuration = max(maxDuration, v)
        }
        return maxDuration
    }

    override fun velocity(playTimeNanos: Long, initialValue: V, targetValue: V): V {
        if (!::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }
        for (i in 0 until velocityVector.size) {
            // Each component's velocity depends only on the play time and the target, not on
            // initialValue.
            velocityVector[i] = spec.velocityAt(playTimeNanos, targetValue[i])
        }
        return velocityVector
    }

    override fun initialVelocity(initialValue: V, targetValue: V): V {
        if (!::initialVelocityVector.isInitialized) {
            initialVelocityVector = initialValue.newVector()
        }
        for (i in 0 until initialVelocityVector.size) {
            initialVelocityVector[i] = spec.velocityFor(initialValue[i], targetValue[i])
        }
        return initialVelocityVector
    }
}
