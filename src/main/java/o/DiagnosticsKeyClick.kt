/*
 * Turns a click into a call of the selection callback, passing the key carried by the held item.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DiagnosticsKeyClick(
   private val onDiagnosticSelected: (DiagnosticsKey) -> Unit,
   private val item: EntityBuffer.Key
) : () -> Unit {
   public override operator fun invoke() {
      this.onDiagnosticSelected.invoke(this.item.key)
   }
}
