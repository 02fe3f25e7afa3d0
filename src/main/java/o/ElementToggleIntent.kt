/*
 * Diagnostics intent that sets the toggle for one diagnostics key.
 */
package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

data class ElementToggleIntent(
        val key: DiagnosticsKey,
        val toggleValue: Boolean
): DiagnosticsIntent()
