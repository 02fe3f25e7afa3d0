/*
 * Samples at a fixed rate: 0 never samples, 1 always does, and other rates compare a SecureRandom
 * float in [0, 1) with rate.
 */
package o

import java.security.SecureRandom

class RandomSampler(private val rate: Float) : SampleDecision {

    private val random by lazy { SecureRandom() }

    override fun shouldSample(): Boolean {
        return when (rate) {
            0f -> false
            1f -> true
            else -> random.nextFloat() <= rate
        }
    }
}
