/*
 * FileCreator creates an empty file named name inside the directory from dirProvider. AppTheme
 * wraps Compose content in composition locals and a MaterialTheme whose primary color comes from
 * LocalThemeColors.
 */
package o

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import o.AppThemeColorsLocal as LocalThemeColors
import java.io.File
import java.io.IOException

class FileCreator(
    val name: String,
    val dirProvider: DirectoryProvider
) {
    /**
     * Returns createNewFile's result, so false also means the file already existed; only
     * IOException is caught, so other exceptions propagate.
     */
    fun createFile() = try {
        File(dirProvider.directory(), name).createNewFile()
    } catch (ex: IOException) {
        reportFileError()
        false
    }
}

@Composable
fun AppTheme(preview: Boolean = false, content: @Composable () -> Unit) {
    // Previews get standalone instances, otherwise the app's environment is provided
    val providedValues: Array<ProvidedValue<*>> = if (preview) {
        arrayOf(
            LocalPreviewEnvironment provides PreviewEnvironment(),
            LocalThemeColors provides DefaultThemeColors()
        )
    } else {
        arrayOf(LocalAppEnvironment provides AppGlobals.environment())
    }
    CompositionLocalProvider(*providedValues) {
        MaterialTheme(
            colors = MaterialTheme.colors.copy(primary = LocalThemeColors.current.primary),
            content = content
        )
    }
}
