package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * A colour packed as Compose packs it (an sRGB colour's ARGB bits in the upper 32 bits of
 * [value]), with the helpers the decompiled Compose code calls on such values.
 */
data class ColorMath(val value: ULong) {
    companion object {
        /** The packed value of a colour, as the Long the callers keep it in. */
        @JvmStatic
        fun fromBits(bits: ULong): Long = bits.toLong()

        /** Compose's "no colour given". */
        @JvmStatic
        fun unspecified(): Long = Color.Unspecified.value.toLong()

        @JvmStatic
        fun boxed(value: Long): ColorMath = ColorMath(value.toULong())

        @JvmStatic
        fun fromValue(value: Long): ColorMath = boxed(value)

        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** The foreground colour drawn over the background colour. */
        @JvmStatic
        fun blend(foreground: Long, background: Long): Long =
            Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()
    }
}
