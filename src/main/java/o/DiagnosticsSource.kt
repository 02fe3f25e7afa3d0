/*
 * Contract for a diagnostics source: a state flow of rows, a handler that takes a key and a value
 * and returns a Boolean, and a reset.
 */
package o

import app.DiagnosticsRow
import com.prirero.android.ui.diagnostics.DiagnosticsKey

import kotlinx.coroutines.flow.StateFlow

interface DiagnosticsSource {
   public fun stateFlow(): StateFlow<List<DiagnosticsRow>>

   public fun handle(key: DiagnosticsKey, value: Any): Boolean

   public fun reset()
}
