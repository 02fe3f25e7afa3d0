/*
 * Turns diagnostics-screen intents into setting writes and one-shot UI events. handle dispatches
 * each intent by its type. Toggles and dropdown choices are written through the repository, and
 * clicks become reload, loading, navigation or message events. Results leave through events, a hot
 * flow without replay. items mirrors the repository's section list, which is loaded once at
 * construction.
 */
package o

import app.DiagnosticsSection
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class DiagnosticsViewModel(
    private val repository: DebugSettings = DebugSettingsStore()
) : ViewModelBase() {

    internal companion object {

        /**
         * Maps a key to the confirmation shown after it succeeds; only these three keys have one,
         * so success on any other key emits nothing.
         */
        private fun keyMessage(key: DiagnosticsKey): String? {
            return when (key) {
                DiagnosticsKey.CreateDeviceStatusDoc -> "Creating new DeviceStatus document..."
                DiagnosticsKey.DisableAppLock -> "Please close the app to apply the changes"
                DiagnosticsKey.EnableDebugging -> "Restart the app to see the changes"

                else -> null
            }
        }
    }

    /**
     * With no replay, events emitted while nobody collects are lost. The one-slot buffer lets
     * tryEmit succeed without suspending, but when the slot is full tryEmit returns false and that
     * event is dropped.
     */
    private val _events = MutableSharedFlow<DiagnosticsEvent>(replay = 0, extraBufferCapacity = 1)
    val events: SharedFlow<DiagnosticsEvent> = _events.asSharedFlow()

    val items: StateFlow<List<DiagnosticsSection>> = repository.sections

    init {
        repository.load()
    }

    fun handle(event: DiagnosticsIntent) {
        when (event) {
            is ElementClickedIntent -> handleKeyEvent(event)
            is ElementToggleIntent -> handlePairEvent(event)
            is DropdownSelectedIntent -> handleStringEvent(event)
        }
    }

    private fun handleStringEvent(event: DropdownSelectedIntent) {
        // A false result from setValue yields the generic error message; a true result yields the
        // key's confirmation, if it has one.
        if (repository.setValue(event.key, event.selectedValue)) {
            keyMessage(event.key)?.let { _events.tryEmit(DiagnosticsEvent.Message(it)) }
        } else {
            _events.tryEmit(DiagnosticsEvent.Message("Unknown error"))
        }
    }

    private fun handleKeyEvent(event: ElementClickedIntent) {
        when (val key = event.key) {
            DiagnosticsKey.ReloadNotifications -> {
                _events.tryEmit(DiagnosticsEvent.ReloadNotifications)
            }
            DiagnosticsKey.CreateDeviceStatusDoc -> {
                // emit suspends in scope instead of dropping, so Loading and then the message are
                // delivered in that order even when the buffer is full.
                scope.launch {
                    _events.emit(DiagnosticsEvent.Loading)
                    keyMessage(key)?.let {
                        _events.emit(DiagnosticsEvent.Message(it))
                    }
                }
            }
            DiagnosticsKey.AppSettings -> {
                _events.tryEmit(DiagnosticsEvent.Navigate(Destination.Settings))
            }
            else -> {
                _events.tryEmit(DiagnosticsEvent.Message("Operation not supported"))
            }
        }
    }

    private fun handlePairEvent(event: ElementToggleIntent) {
        if (repository.setValue(event.key, event.toggleValue)) {
            keyMessage(event.key)?.let { _events.tryEmit(DiagnosticsEvent.Message(it)) }
        } else {
            _events.tryEmit(DiagnosticsEvent.Message("Unknown error"))
        }
    }
}
