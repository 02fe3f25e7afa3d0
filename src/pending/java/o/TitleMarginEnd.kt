package o

import androidx.compose.animation.core.RepeatMode

class TitleMarginEnd<T>(
    private val view : TimedSpec<T>,
    private val mode: RepeatMode,
    private val duration: Long
) : FiniteSpec<T> {

    override fun <V : ValueVector> toVectorSpec(theme: TypeConverter<T, V>): FiniteVectorSpec<V> {
            val tit = view.toTimedVectorSpec(theme)
        return RepeatingVectorSpec<V>(
            tit,
            mode,
            duration
        );
    }

    /**
     * Equal only when spec, repeat mode and duration all match, which keeps it consistent with
     * hashCode.
     */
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
        // Folds the 64-bit duration into an Int by xoring its high and low halves.
        return i + (duration xor (duration ushr 32)).toInt()
    }
}
