/*
 * Models diagnostics rows as a sealed family whose every variant carries a DiagnosticsKey, which
 * stream() returns for EntityBuffer. Checkable and clickable rows also implement
 * EntityBuffer.State or EntityBuffer.Key, mapping their value to a label or title.
 */
package app

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import o.EntityBuffer

sealed class DiagnosticsRow(open val key: DiagnosticsKey) : EntityBuffer {
    override fun stream(): DiagnosticsKey = key

    data class DataRow(override val key: DiagnosticsKey, val title: String, val value: String) :
        DiagnosticsRow(key)
    data class DropdownRow(override val key: DiagnosticsKey, val title: String, val selectedValue: String, val possibleValues: List<String>) :
        DiagnosticsRow(key)
    data class CheckableRow(override val key: DiagnosticsKey, val value: String, val isChecked: Boolean) :
        DiagnosticsRow(key), EntityBuffer.State {
        override val label: String get() = value
        override val checked: Boolean get() = isChecked
    }
    data class ClickableRow(override val key: DiagnosticsKey, val value: String) :
        DiagnosticsRow(key), EntityBuffer.Key {
        override val title: String get() = value
    }
}
