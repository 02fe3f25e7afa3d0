package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The text colours of the live screens: the main text first, then the secondary line. */
class TextColors(val colors: List<Entry>) {
    class Entry(val color: ColorMath)
}

/** The live screens' composition locals, as their compiled-form rows read them. */
object ThemeLocals {
    private val textColors = staticCompositionLocalOf {
        TextColors(listOf(TextColors.Entry(Color(0xFF4A4A4A)), TextColors.Entry(Color(0xFF9B9B9B))))
    }

    fun localTextColors(): ProvidableCompositionLocal<TextColors> = textColors
}

/** The same text colours, as the source-form panels read them. */
val LocalColorPalette: ProvidableCompositionLocal<TextColors> get() = ThemeLocals.localTextColors()

/** The translated texts, as the source-form panels read them. */
val LocalStrings get() = LocalStringResolver
