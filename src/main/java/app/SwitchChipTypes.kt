package app

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils
import com.prirero.watkins.R

/** The attributes a [SwitchChip] reads, by index (R.styleable.SwitchChip). */
val SwitchChipStyleable: IntArray get() = R.styleable.SwitchChip

/** A dimension attribute in pixels (0 when unset). */
fun TypedArray.readDimension(index: Int): Float = getDimension(index, 0f)

/** A drawable attribute; the chip's style must give it. */
fun TypedArray.readDrawable(index: Int): Drawable =
    getDrawable(index) ?: throw IllegalArgumentException("Attribute not defined in set.")

/** Mixes two colours: [fraction] 0 gives [from], 1 gives [to]. */
object ColorBlender {
    @JvmStatic
    fun blend(from: Int, to: Int, fraction: Float): Int = ColorUtils.blendARGB(from, to, fraction)
}

/** Holds the gate that lets a finished load reset its cache entry ([SwitchChip.SuccessListener]). */
class AnimationGate(val gate: Gate) {
    interface Gate {
        fun isOpen(): Boolean
    }
}

/** A cached value: its handle (the current value, null once gone), whether it is dirty, and its reset to a time. */
interface CacheEntry {
    val handle: Handle

    fun isDirty(): Boolean

    fun reset(time: Long)

    interface Handle {
        fun current(): Any?
    }
}
