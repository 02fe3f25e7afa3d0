package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.DiagnosticsSection
import com.prirero.android.ui.diagnostics.Destination

/**
 * The diagnostics screen that the gesture and the diagnostic sign-in open: DiagnosticsContent, whose
 * sections the compiled DiagnosticsScreen shows.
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
}

/** One section of the diagnostics screen, shown by the compiled screen; its rows send the user's actions to the view model. */
@Composable
internal fun DiagnosticsActivity.DiagnosticsItemRow(section: DiagnosticsSection, viewModel: DiagnosticsViewModel) {
    DiagnosticsScreen(section, TailHandler { viewModel.handle(it) }).show(ComposeDragState(currentComposer), 0)
}
