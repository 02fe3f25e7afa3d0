package o

import com.prirero.android.ui.diagnostics.Destination

/**
 * One-off events the diagnostics view model sends to its screen.
 */
sealed class DiagnosticsEvent {
    data class Message(val message: String) : DiagnosticsEvent()
    object Loading : DiagnosticsEvent()
    object ReloadNotifications : DiagnosticsEvent()
    data class Navigate(val destination: Destination) : DiagnosticsEvent()
}
