package shared

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** The runtime's provided composition local and its static factory, under the names [ThemeLocals] uses. */
typealias ScrollSession<T> = ProvidableCompositionLocal<T>

fun <T> DoubleTapDetector(defaultFactory: () -> T): ScrollSession<T> = staticCompositionLocalOf(defaultFactory)

/** The text style that [ThemeLocals] hands to composables under it. */
typealias ThemeStyle = TextStyle

/** The values [ThemeLocals] holds until a screen provides its own. */
object ThemeDefaults {
    fun style(): ThemeStyle = TextStyle.Default

    fun colorProvider(): ColorProvider = StaticColorProvider()

    /** The app's contrast mode, whose appearance picks the contrast theme's palette. */
    fun contrastSettings(): com.prirero.android.helpers.ContrastModeHelper = com.prirero.android.helpers.ContrastModeHelper()
}
