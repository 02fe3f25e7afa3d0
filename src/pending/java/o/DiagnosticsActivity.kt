package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.DiagnosticsRow
import app.DiagnosticsSection
import com.prirero.android.ui.diagnostics.Destination

/**
 * The diagnostics screen that the gesture and the diagnostic sign-in open.
 */
class DiagnosticsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { DiagnosticsContent(this) }
    }

    fun handleRequest(destination: Destination) {
        when (destination) {
            Destination.Settings -> startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
        }
    }

    /** One section: its header, then a row for each entry that sends the user's change to the view model. */
    @Composable
    internal fun DiagnosticsItemRow(section: DiagnosticsSection, viewModel: DiagnosticsViewModel) {
        Column(Modifier.padding(16.dp)) {
            if (section.header.isNotEmpty()) Text(section.header)
            section.rows.forEach { row ->
                val rowModifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                when (row) {
                    is DiagnosticsRow.DataRow -> Text(row.title + " " + row.value, rowModifier)
                    is DiagnosticsRow.ClickableRow ->
                        Text(row.value, rowModifier.clickable { viewModel.handle(ElementClickedIntent(row.key)) })
                    is DiagnosticsRow.CheckableRow -> Row(rowModifier) {
                        Text(row.value, Modifier.weight(1f))
                        Switch(row.isChecked, { viewModel.handle(ElementToggleIntent(row.key, it)) })
                    }
                    is DiagnosticsRow.DropdownRow -> {
                        var expanded by remember { mutableStateOf(false) }
                        Text(row.title + " " + row.selectedValue, rowModifier.clickable { expanded = true })
                        DropdownMenu(expanded, { expanded = false }) {
                            row.possibleValues.forEach { value ->
                                DropdownMenuItem({
                                    expanded = false
                                    viewModel.handle(DropdownSelectedIntent(row.key, value))
                                }) { Text(value) }
                            }
                        }
                    }
                }
            }
        }
    }
}
