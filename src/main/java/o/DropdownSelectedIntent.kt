/*
 * Diagnostics intent that carries which key's dropdown changed and the value chosen. Two intents
 * are equal only if they hold the same key instance (compared with ===) and equal selectedValue
 * strings.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class DropdownSelectedIntent(
  val key: DiagnosticsKey,
  val selectedValue: String
) : DiagnosticsIntent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DropdownSelectedIntent) return false
    if (key !== other.key) return false
    if (selectedValue != other.selectedValue) return false
    return true
  }

  /**
   * Combines the two fields with the usual 31-multiplier scheme, so equal intents hash equally.
   */
  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + selectedValue.hashCode()
    return result
  }

  override fun toString(): String {
    return "DropdownSelectedIntent(key=$key, selectedValue=$selectedValue)"
  }
}
