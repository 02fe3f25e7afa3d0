package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// What o/ThemeColorResolver names and that the first commit has no body for: the compiled forms of a text style made
// from a colour and a text size, kept as packed Longs as Compose packs them.

/**
 * A packed text size (Compose's `TextUnit` bits: the unit type in the upper word, 1 for sp and 2
 * for em, the size's float bits in the lower word), as [ThemeColorResolver] builds it.
 */
class MovableColor(val value: Long) {
    companion object {
        @JvmStatic
        fun fromBits(bits: Long): Long = bits

        @JvmStatic
        fun boxed(value: Long): MovableColor = MovableColor(value)

        /** No size given: no unit, NaN. */
        @JvmStatic
        fun unspecified(): Long = Float.NaN.toRawBits().toLong() and 0xFFFFFFFFL

        /** The size [packed] stands for. */
        @JvmStatic
        fun toTextUnit(packed: Long): TextUnit {
            val size = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
            return when (packed and 0xFF00000000L) {
                0x100000000L -> TextUnit(size, TextUnitType.Sp)
                0x200000000L -> TextUnit(size, TextUnitType.Em)
                else -> TextUnit.Unspecified
            }
        }
    }
}

/**
 * The compiled call of `TextStyle(color, fontSize)`: the colour and size packed, every later
 * argument left at its default ([defaultsMask] marks them), so they are not read.
 */
fun SnackbarActionComposable(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, textAlign: Any?, textDirection: Any?,
    lineHeight: Long, textIndent: Any?, defaultsMask: Int,
): TextStyle = TextStyle(color = Color(color.toULong()), fontSize = MovableColor.toTextUnit(fontSize))
