package shared

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer

// The names `shared/ContrastTheme` calls: Material's colours, typography, shapes and theme.

/** A palette of the theme. */
object ColorScheme {
    class Colors(val colors: androidx.compose.material.Colors)
}

/** The standard (light) palette and the high-contrast (dark) one, from the brand's colours. */
object Palettes {
    fun standard(primary: Color, primaryVariant: Color, secondary: Color) =
        ColorScheme.Colors(lightColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary))

    fun highContrast(primary: Color, primaryVariant: Color, secondary: Color) =
        ColorScheme.Colors(darkColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary))
}

/** The brand's colours: the event theme's primary colour, and the contrast palette's primary. */
object BrandColors {
    fun primary(): Color = Color(Themer.getPrimaryColor())

    fun primaryVariant(): Color = Color(Themer.getPrimaryColor())

    fun secondary(): Color = Color(Themer.getAccentColor())

    /** The primary colour of the contrast palette (whatever the appearance is now). */
    fun primaryContrast(): Color = Color(
        ContrastModeHelper.paletteColor(ContrastModeHelper.Appearance.Dark, ContrastModeColor.Primary, Themer.getPrimaryColor())
    )
}

object TextStyles {
    fun standard(): Typography = Typography()
}

object ShapeStyles {
    fun standard(): Shapes = Shapes()
}

/** Material's theme over a palette, text styles and shapes. */
object ThemeHost {
    @Composable
    fun Provide(colors: ColorScheme.Colors, typography: Typography, shapes: Shapes, content: @Composable () -> Unit) =
        MaterialTheme(colors.colors, typography, shapes, content)
}
