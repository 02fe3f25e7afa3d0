/*
 * Diagnostics effect that asks for a move to a destination. Equality is identity of that
 * destination, and hashCode follows it.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

class Navigation(val destination: Destination) : DiagnosticsEffect() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Navigation) return false
    return destination === other.destination
  }

  override fun hashCode(): Int {
    return destination.hashCode()
  }

  override fun toString(): String {
    return "Navigation(destination=$destination)"
  }
}
