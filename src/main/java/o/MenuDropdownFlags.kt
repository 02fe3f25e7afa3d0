package o

import androidx.compose.runtime.ProvidableCompositionLocal as ScrollSession
import androidx.compose.runtime.staticCompositionLocalOf

object MenuDropdownFlags {
    /**
     * A static composition local whose default comes from a supplier that always answers false.
     */
    val flag: ScrollSession<Boolean> = staticCompositionLocalOf(MenuDropdownFalseLambda)
}
