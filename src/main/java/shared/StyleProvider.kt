package shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import o.ComposeDragState

/** Reads the colour and style provider in force where the side menu is composed. */
object StyleProvider {
    @Suppress("UNCHECKED_CAST")
    fun current(composeDragState: ComposeDragState): ColorProvider {
        val read: @Composable () -> ColorProvider = { MenuLocals.style().current }
        return (read as (Composer, Int) -> ColorProvider).invoke(composeDragState.composer, 0)
    }
}
