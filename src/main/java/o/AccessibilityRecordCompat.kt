/*
 * Wraps a nullable AccessibilityRecord and supplies static setters that write the source view and
 * maximum scroll offsets only on API levels that have those setters, doing nothing below them.
 * Equality and hashing follow the wrapped record, so two wrappers with no record are equal and
 * hash to 0.
 */
package o

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityRecord

open class AccessibilityRecordCompat {

  private var record: AccessibilityRecord? = null

  companion object {
    @JvmStatic
    fun setSource(
      record: AccessibilityRecord,
      root: View?,
      virtualDescendantId: Int
    ) {
      // Source with a virtual descendant id needs API 16; the maximum scroll setters below need
      // API 15.
      if (Build.VERSION.SDK_INT >= 16) {
        record.setSource(root, virtualDescendantId)
      }
    }

    @JvmStatic
    fun setMaxScrollX(
      record: AccessibilityRecord,
      scrollX: Int
    ) {
      if (Build.VERSION.SDK_INT >= 15) {
        record.maxScrollX = scrollX
      }
    }

    @JvmStatic
    fun setMaxScrollY(
      record: AccessibilityRecord,
      scrollY: Int
    ) {
      if (Build.VERSION.SDK_INT >= 15) {
        record.maxScrollY = scrollY
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun hashCode(): Int {
    return if (record == null) 0 else record.hashCode()
  }

  @Deprecated("Deprecated in Java")
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AccessibilityRecordCompat) {
      return false
    }
    if (record == null) {
      if (other.record != null) {
        return false
      }
    } else if (record != other.record) {
      return false
    }
    return true
  }
}
