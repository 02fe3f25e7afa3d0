package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer
import common.ServiceLocator
import java.io.File

// The names `o/FileCreator` (a file creator, and the app's `AppTheme` composable) calls.

/** The folder a [FileCreator] makes its file in. */
fun interface DirectoryProvider {
    fun directory(): File
}

/** A file could not be made: reported to the app's log. */
fun reportFileError() = common.AppLog.error("FileCreator", "the file could not be created")

/** The theme's colours that `AppTheme` gives Material: its primary colour (the brand's blue by default). */
class DefaultThemeColors(val primary: Color = Color(0xFF3587FB))

/** The theme's colours under `AppTheme`: the event's primary colour unless a preview provides the defaults. */
val AppThemeColorsLocal: ProvidableCompositionLocal<DefaultThemeColors> =
    staticCompositionLocalOf { DefaultThemeColors(Color(Themer.getPrimaryColor())) }

/** The stand-alone environment a preview gets instead of the app's services. */
class PreviewEnvironment

val LocalPreviewEnvironment: ProvidableCompositionLocal<PreviewEnvironment?> = staticCompositionLocalOf { null }

/** The app's services, as composables under `AppTheme` reach them. */
val LocalAppEnvironment: ProvidableCompositionLocal<ServiceLocator?> = staticCompositionLocalOf { null }

object AppGlobals {
    fun environment(): ServiceLocator = ServiceLocator

    /** The app's scope (`BrandingRepository` refreshes in it). */
    val scope get() = ServiceLocator.applicationScope
}
