/*
 * Wraps a duration-based spec so it repeats. Vectorizing builds the inner spec for the given
 * converter and passes it to VectorizedRepeatableSpec, together with the stored repeat mode and
 * duration. Equality and hashing cover all three stored values.
 */
package o

import androidx.compose.animation.core.AnimationSpec as FiniteSpec
import androidx.compose.animation.core.AnimationVector as ValueVector
import androidx.compose.animation.core.DurationBasedAnimationSpec as TimedSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TwoWayConverter as TypeConverter
import androidx.compose.animation.core.VectorizedAnimationSpec as FiniteVectorSpec

class TitleMarginEnd<T>(
    private val view : TimedSpec<T>,
    private val mode: RepeatMode,
    private val duration: Long
) : FiniteSpec<T> {

    override fun <V : ValueVector> vectorize(theme: TypeConverter<T, V>): FiniteVectorSpec<V> {
            val tit = view.vectorize(theme)
        return VectorizedRepeatableSpec<V>(
            tit,
            mode,
            duration,
            0
        );
    }

    override fun equals(other: Any?): Boolean {
        if (other is TitleMarginEnd<*>) {
            if (other.view == view
                && other.mode == mode
                && other.duration == duration) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val i = (view.hashCode() * 31 + mode.hashCode()) * 31
        // Folds the 64-bit duration into 32 bits by xoring its high half into its low half, so a
        // duration of 1 contributes 1.
        return i + (duration xor (duration ushr 32)).toInt()
    }
}
