/*
 * Sends onAction a Segment of errorMessage's stream(); the key passed in is never read.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DiagnosticsKeyAction(private val onAction: TailHandler, private val errorMessage: EntityBuffer) : Function1<DiagnosticsKey, Unit> {
   override operator fun invoke(key: DiagnosticsKey) {
      this.onAction.handle(Segment(this.errorMessage.stream()) as JsonWriter)
   }
}
