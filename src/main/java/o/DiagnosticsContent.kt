/*
 * Builds the diagnostics screen: a top bar whose back arrow finishes the activity, a list of rows
 * drawn from the view model's items, and an effect that collects its events. Each event shows a
 * short snackbar, hands a payload to the activity, refreshes the device status document or has the
 * notification scheduler fetch.
 */
package o

import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.Themer
import com.prirero.android.models.DeviceStatus

@Composable
fun DiagnosticsContent(activity: DiagnosticsActivity) {
    // The viewModels delegate scopes the view model to the activity, so recomposition reuses the
    // same instance.
    val viewModel by activity.viewModels<DiagnosticsViewModel>()
    // The remembered scaffold state owns the snackbar host that the event collector below shows
    // messages on.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            val topBarColor: Int = Themer.getTopBarColor()
            TopAppBar(backgroundColor = Color(topBarColor)) {
                Icon(
                    Icons.Default.ArrowBack,
                    "Back",
                    Modifier
                        .padding(16.dp)
                        .clickable { activity.finish() }
                )
                Text("Diagnostics")
            }
        }
    ) { _ ->
        // Reacts to one-off events sent by the view model for as long as the screen is shown
        LaunchedEffect(true) {
            // With a constant key the collector starts once and runs until the composable leaves;
            // showSnackbar suspends until the message is dismissed, so later events wait behind
            // it.
            viewModel.events.collect { event ->
                when (event) {
                    is ShowMessage -> scaffoldState.snackbarHostState.showSnackbar(
                        event.message,
                        null,
                        SnackbarDuration.Short
                    )
                    is ActivityRequest -> activity.handleRequest(event.payload)
                    UpdateDeviceStatus -> DeviceStatus.updateDeviceStatusDocument()
                    TriggerService -> NotificationScheduler.instance.fetchNotifications()
                }
            }
        }

        // Reading the state flow as state recomposes the list on each new emission.
        val entries by viewModel.items.collectAsState()
        LazyColumn {
            // Each row comes from the activity's own composable, which also receives the view
            // model.
            items(entries) { item ->
                activity.DiagnosticsItemRow(item, viewModel)
            }
        }
    }
}
