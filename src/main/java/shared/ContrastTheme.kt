/*
 * Chooses between two fixed color palettes, both built once when the object is first used, and
 * passes the chosen one, along with standard text and shape styles, to ThemeHost.Provide around
 * the given content. By default the choice follows the current contrast appearance setting.
 */
package shared

import androidx.compose.runtime.Composable
import com.prirero.android.helpers.ContrastModeHelper

object ContrastTheme {

    private val checkedState: ColorScheme.Colors =
        Palettes.highContrast(
            BrandColors.primaryContrast(),
            BrandColors.primaryVariant(),
            BrandColors.secondary(),
        )

    private val uncheckedState = Palettes.standard(
        BrandColors.primary(),
        BrandColors.primaryVariant(),
        BrandColors.secondary(),
    )

    // Any appearance other than the default one selects the high-contrast palette
    @Composable
    fun Wrap(
        checked: Boolean = ThemeDefaults.contrastSettings().appearance != ContrastModeHelper.Appearance.Default,
        composable: @Composable () -> Unit,
    ) {
        // A caller can pass checked explicitly to force either palette whatever the setting says;
        // only the color scheme changes, and text and shape styles stay the same.
        ThemeHost.Provide(
            if (checked) checkedState else uncheckedState,
            TextStyles.standard(),
            ShapeStyles.standard(),
            composable,
        )
    }
}
