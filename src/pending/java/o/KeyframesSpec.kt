/*
 * Animates a vector through timed keyframes. valueAt maps a play time after the start delay onto
 * the two surrounding keyframes, or onto the initial and target values at the ends, and eases
 * between them. velocityAt differences two values one millisecond apart. Both write into vectors
 * created from the first initial value and reused, so a returned vector changes on the next call.
 */
package o

class KeyframesSpec<V : AnimationVector> internal constructor(
  private val keyframes: Map<Int, Pair<V, Easing>>,
  private val totalDurationMillis: Int,
  startDelayMillis: Int = 0
) : ValueAnimationSpec<V> {

  override val isInfinite: Boolean = false

  // Playback starts after the given delay.
  private val startDelayMillis: Int = startDelayMillis

  /**
   * Reused output buffers, created by ensureVectors on first use.
   */
  private lateinit var valueVector: V
  private lateinit var velocityVector: V
  override fun durationMillis(): Int = totalDurationMillis

  override fun delayMillis(): Int = startDelayMillis
  override fun valueAt(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V {
    // Converts to milliseconds, subtracts the delay and clamps to the duration: 250 ms with a 50
    // ms delay and 100 ms duration gives 100.
    val playTimeCoerced =
        (playTimeNanos / 1_000_000 - delayMillis())
      .coerceIn(0, durationMillis().toLong()).toInt()
    // An exact keyframe hit wins, even at 0 or at the end; with a zero duration and no keyframe at
    // 0, the target is returned.
    if (keyframes.containsKey(playTimeCoerced)) {
      return keyframes.getValue(playTimeCoerced).first
    } else if (playTimeCoerced >= totalDurationMillis) {
      return targetValue
    } else if (playTimeCoerced <= 0) {
      return initialValue
    }
    // These defaults stand for the animation's ends, so times outside all keyframes interpolate
    // toward initialValue or targetValue.
    var durationBefore = 0
    var fromValue = initialValue
    var durationAfter = totalDurationMillis
    var toValue = targetValue
    // The preceding keyframe's easing shapes the segment.
    var timeStampEasing: Easing = Easings.defaultEasing()
    // Find the nearest keyframes before and after the current play time
    keyframes.forEach { (time, value) ->
      if (playTimeCoerced > time && time >= durationBefore) {
        fromValue = value.first
        durationBefore = time
        timeStampEasing = value.second
      } else if (playTimeCoerced < time && time <= durationAfter) {
        toValue = value.first
        durationAfter = time
      }
    }
    // With keyframes at 100 and 300 ms and a play time of 200, this is that easing applied to 0.5.
    val fraction = timeStampEasing.transform((playTimeCoerced - durationBefore).toFloat()
        / (durationAfter - durationBefore).toFloat())

    ensureVectors(initialValue)
    for (i in 0 until fromValue.size) {
      valueVector[i] = Interpolation.lerp(fromValue[i], toValue[i], fraction)
    }
    return valueVector
  }

  override fun velocityAt(
    playTimeNanos: Long,
    initialValue: V,
    targetValue: V,
    initialVelocity: V
  ): V {
    val playTimeMicro = playTimeNanos / 1_000_000
    val playTime = (playTimeMicro - delayMillis()).coerceIn(0, durationMillis().toLong())
    // At or before the start, the passed-in velocity is returned.
    if (playTime <= 0L) return initialVelocity

    // Copied because this spec's valueAt returns the shared valueVector, which the next call
    // overwrites.
    val currAnimVal = AnimationUtils.valueAt(this, playTime - 1, initialValue, targetValue,
        initialVelocity).copy()
    val nextAnimVal = AnimationUtils.valueAt(this, playTime, initialValue, targetValue,
        initialVelocity)
    ensureVectors(initialValue)
    for (i in 0 until currAnimVal.size) {
      // difference over one millisecond, scaled to units per second
      velocityVector[i] = (nextAnimVal[i] - currAnimVal[i]) * 1000f
    }
    return velocityVector
  }

  private fun ensureVectors(initialValue: V) {
    if (!::valueVector.isInitialized) {
      valueVector = initialValue.copy()
      velocityVector = initialValue.copy()
    }
  }

}
