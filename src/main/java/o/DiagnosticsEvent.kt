package o

import com.prirero.android.ui.diagnostics.Destination

/**
 * One-off events the diagnostics view model sends to its screen.
 */
sealed class DiagnosticsEvent {
    data class Message(val message: String) : DiagnosticsEvent()
    data class Navigate(val payload: Destination) : DiagnosticsEvent()

    companion object {
        /** The view model's names for the two events that carry no data. */
        val Loading: DiagnosticsEvent get() = UpdateDeviceStatus
        val ReloadNotifications: DiagnosticsEvent get() = TriggerService
    }
}

object UpdateDeviceStatus : DiagnosticsEvent()
object TriggerService : DiagnosticsEvent()

// The names the diagnostics screen (DiagnosticsContent) handles these events by.
typealias ShowMessage = DiagnosticsEvent.Message
typealias ActivityRequest = DiagnosticsEvent.Navigate
