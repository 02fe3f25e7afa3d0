/*
 * Diagnostics intent for a click on one element. Equality compares the key by identity, and
 * hashCode and toString come from that key alone.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

class ElementClickedIntent(
  val key: DiagnosticsKey
) : DiagnosticsIntent() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ElementClickedIntent) return false
    return key === other.key
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }

  override fun toString(): String {
    return "ElementClickedIntent(key=$key)"
  }
}
