package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * `ColorMath` is Compose's `Color` (a colour packed with its ARGB bits in the upper 32 bits of
 * its value). The helpers the decompiled callers call on it keep the packed value in a Long.
 */
typealias ColorMath = Color

/** The packed value of a colour, as the Long the callers keep it in. */
fun Color.Companion.fromBits(bits: ULong): Long = bits.toLong()

/** Compose's "no colour given". */
fun Color.Companion.unspecified(): Long = Unspecified.value.toLong()

fun Color.Companion.boxed(value: Long): Color = Color(value.toULong())

fun Color.Companion.fromValue(value: Long): Color = Color(value.toULong())

fun Color.Companion.withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The foreground colour drawn over the background colour. */
fun Color.Companion.blend(foreground: Long, background: Long): Long =
    Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()

/** The live screens' main text colour (the first of their text colours). */
@androidx.compose.runtime.Composable
fun Color.Companion.textColor(): Color = ThemeLocals.localTextColors().current.colors[0].color
