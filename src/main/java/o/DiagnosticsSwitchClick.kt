/*
 * A click flips the switch: onCheckedChange gets the opposite of isChecked.checked.
 */
package o

class DiagnosticsSwitchClick(
   private val onCheckedChange: (Boolean) -> Unit,
   private val isChecked: EntityBuffer.State
) : () -> Unit {
   public override operator fun invoke() {
      this.onCheckedChange.invoke(!this.isChecked.checked)
   }
}
