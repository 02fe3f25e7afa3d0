package o

import app.DiagnosticsSection
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.StateFlow

/**
 * The debug settings shown on the diagnostics screen, grouped in sections.
 */
interface DebugSettings {
    val sections: StateFlow<List<DiagnosticsSection>>

    fun load()

    /** Stores a changed value; false when the key takes no value of that type. */
    fun setValue(key: DiagnosticsKey, value: Any): Boolean
}
