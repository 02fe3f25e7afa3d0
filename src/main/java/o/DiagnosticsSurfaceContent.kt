/*
 * Lays out one diagnostics section in a padded column: the header when it has text, then one
 * ErrorMessage row for each entry in the section's rows.
 */
package o

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp

/** The surface's content: the section's header, then each of its rows. */
internal class DiagnosticsSurfaceContent(private val content: DiagnosticsScreen) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The masked flags equal 2 only when the input is marked unchanged. For changed = 2, (2
        // and 0xb) xor 2 = 0, so the body is skipped if the composer allows it. For changed = 0
        // the result is 2, and the body is composed.
        if (((changed and 0xb) xor 2) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val screen = this.content
            val body: @Composable () -> Unit = {
                Column(Modifier.padding(16.dp)) {
                    // An empty header adds no Text, so the first row sits at the top of the
                    // column.
                    if (screen.section.header.isNotEmpty()) Text(screen.section.header)
                    // Rows are drawn in list order, each with changed flags 0 and the screen's
                    // shared onAction.
                    screen.section.rows.forEach { row ->
                        DiagnosticsScreen.ErrorMessage(screen, row, screen.onAction, ComposeDragState(currentComposer), 0)
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer.composer, 0)
        }
    }
}
