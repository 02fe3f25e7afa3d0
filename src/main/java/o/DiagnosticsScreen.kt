/*
 * Draws one diagnostics section as Compose UI. show hands the section to DiagnosticsSurface, which
 * puts DiagnosticsSurfaceContent on a surface, and that content calls ErrorMessage once for each
 * row. ErrorMessage chooses the row's UI by its kind and sends what the user does to onAction.
 * Each row has its own restart group, so when the group asks to be redrawn, DiagnosticsRowRestart
 * calls ErrorMessage again with the same screen, row and handler.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import app.DiagnosticsRow
import app.DiagnosticsSection

/**
 * The diagnostics screen in compiled form: one section of rows on a surface
 * ([DiagnosticsSurface]), each row sending the user's action to [onAction].
 */
class DiagnosticsScreen(val section: DiagnosticsSection, val onAction: TailHandler) {

    /** Shows the section on its surface. */
    fun show(composer: Composer, changed: Int) {
        // The changed flags pass through unchanged, so the surface skips itself only when the
        // caller marked its input unchanged and the composer allows skipping.
        DiagnosticsSurface(this).invoke(composer, changed)
    }

    companion object {
        /**
         * One row, by its kind: a switch row toggles through [DiagnosticsSwitchClick]/[DiagnosticsSwitchAction],
         * a tapped row reports its key through [DiagnosticsKeyClick]/[DiagnosticsKeyAction], a choice sends
         * the chosen value through [DiagnosticsChoiceAction]; a data row shows its title and value.
         */
        @JvmStatic
        fun ErrorMessage(content: DiagnosticsScreen, row: EntityBuffer, onAction: TailHandler, composer: Composer, changed: Int) {
            // The fixed key names this row's restart group, and every start is closed by the
            // endRestartGroup call at the end of this method.
            val restart = composer.composer.startRestartGroup(-1372513911)
            // All four kinds of row share this modifier: full width with 8 dp of padding above and
            // below.
            val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
            val body: @Composable () -> Unit = {
                when (row) {
                    is EntityBuffer.State -> TextButton(DiagnosticsSwitchClick(DiagnosticsSwitchAction(onAction, row), row), rowModifier) {
                        DiagnosticsSwitchLabel(row).invoke(ColorScope(this), ComposeDragState(currentComposer), 0)
                    }
                    is EntityBuffer.Key -> Row(rowModifier.clickable(onClick = DiagnosticsKeyClick(DiagnosticsKeyAction(onAction, row), row))) {
                        DiagnosticsKeyTitle(row).invoke(ColorScope(this), ComposeDragState(currentComposer), 0)
                    }
                    is DiagnosticsRow.DropdownRow -> {
                        // The open state lives in remember, so it survives redraws. The menu
                        // starts closed, opens on a tap on the text, and closes on dismiss or on a
                        // pick.
                        var expanded by remember { mutableStateOf(false) }
                        Text(row.title + " " + row.selectedValue, rowModifier.clickable { expanded = true })
                        DropdownMenu(expanded, { expanded = false }) {
                            row.possibleValues.forEach { value ->
                                DropdownMenuItem({
                                    // The menu closes before the choice is sent, so it is already
                                    // shut when the handler runs.
                                    expanded = false
                                    DiagnosticsChoiceAction(onAction, row).invoke(value)
                                }) { Text(value) }
                            }
                        }
                    }
                    is DiagnosticsRow.DataRow -> Text(row.title + " " + row.value, rowModifier)
                }
            }
            // The row body runs directly on the restart group's composer with changed flags 0, so
            // nothing is marked unchanged and the body is always composed.
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(restart, 0)
            // endRestartGroup gives null when nothing needs a redraw. Otherwise the scope redraws
            // through DiagnosticsRowRestart, which sets the lowest changed bit on the flags it was
            // given.
            restart.endRestartGroup()?.updateScope { next, _ ->
                DiagnosticsRowRestart(content, row, onAction, changed).invoke(ComposeDragState(next), 0)
            }
        }
    }
}
