/*
 * Holds colour lists and a primary colour pair for live stream screens.
 */
package o

import androidx.compose.ui.graphics.Color as ColorMath

data class LiveStreamColors(
    val content: List<ColorMath>,
    val background: List<ColorMath>,
    internal val extras: List<ColorMath>,
    val primary: ColorMath,
    val onPrimary: ColorMath
)
