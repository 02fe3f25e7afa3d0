package o

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model of one nav screen: its nav doc comes from the screen's arguments ("nav_doc"),
 * which reach the view model through the SavedStateHandle.
 */
open class NavDocViewModel<ND : Any>(savedState: SavedStateHandle) : ViewModel() {
    val navDoc: ND? = savedState.get<ND>("nav_doc")
}
