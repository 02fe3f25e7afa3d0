package o

import kotlin.math.max

/**
 * A [VectorizedAnimationSpec] that allows customizing the [FloatAnimationSpec] per
 * each dimension. Assumptions here are that different dimensions are independent of each other
 * hence their animation *shouldn't* affect one another.
 *
 *
 * [VectorizedAnimationSpec.isInfinite] is always `false` in the wrapper.
 *
 * It is also worth noting that this class is not thread safe.
 */
class VectorizedPerDimensionSpec<V : AnimationVector>(
    private val specProvider: VectorizedSpecProvider
) : VectorizedAnimationSpec<V> {
    /**
     * Constructor where a single [FloatAnimationSpec] is used for all the dimensions.
     */
    constructor(spec: FloatAnimationSpec) :
            this(VectorizedSpecProvider { spec })

    /**
     * Cached result vectors are reused across calls, so each returned vector is overwritten by the
     * next call of the same method. Callers that keep a result must copy it.
     */
    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var endVelocityVector: V? = null

    override val isInfinite: Boolean
        get() = false

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // Created once from the first call's vector. Every loop runs over this cached size, so all
        // later calls must pass vectors with the same number of dimensions.
        if (valueVector == null) {
            valueVector = initialValue.newVector()
        }
        val result = valueVector!!
        for (i in 0 until result.getSize()) {
            result[i] = specProvider[i]
                .getValueFromNanos(
                    playTimeNanos,
                    initialValue[i],
                    targetValue[i], initialVelocity[i]
                )
        }
        return result
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (velocityVector == null) {
            velocityVector = initialVelocity.newVector()
        }
        val result = velocityVector!!
        for (i in 0 until result.getSize()) {
            result[i] = specProvider[i]
                .getVelocityFromNanos(
                    playTimeNanos,
                    initialValue[i],
                    targetValue[i], initialVelocity[i]
                )
        }
        return result
    }

    /**
     * End velocity uses its own cache, so it does not overwrite a vector already returned by
     * getVelocityFromNanos.
     */
    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.newVector()
        }
        val velocity = endVelocityVector!!
        for (i in 0 until velocity.getSize()) {
            velocity[i] = specProvider[i]
                .getEndVelocity(
                    initialValue[i],
                    targetValue[i], initialVelocity[i]
                )
        }
        return velocity
    }

    /**
     * Total duration is the longest single dimension's duration. For example, dimensions taking
     * 300 ms and 500 ms give 500 ms. A vector with no dimensions gives 0.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration = 0L
        for (i in 0 until initialValue.getSize()) {
            maxDuration = max(
                maxDuration,
                specProvider[i]
                    .getDurationNanos(
                        initialValue[i],
                        targetValue[i], initialVelocity[i]
                    )
            )
        }
        return maxDuration
    }
}
