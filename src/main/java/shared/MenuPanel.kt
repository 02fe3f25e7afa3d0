package shared

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import o.ComposeDragState

/** Whether the side menu's panel shows; compiled-form code moves its [target]. */
class VisibilityState(visible: Boolean) {
    val target = ObservableState(mutableStateOf(visible))
}

/** The side menu's state: whether its panel shows. */
data class MenuUiState(val visible: Boolean)

/** Actions queued for the side menu, launched once each under their [id]. */
class ActionSet(val id: String, val actions: List<suspend (LayoutState) -> Unit>)

object PanelDefaults {
    fun properties(): PopupProperties = PopupProperties()
}

object ScreenStates {
    /** The remembered scroll state of the menu's list. */
    @Suppress("UNCHECKED_CAST")
    fun rememberScreenState(composeDragState: ComposeDragState): LazyListState {
        val body: @Composable () -> LazyListState = { rememberLazyListState() }
        return (body as (Composer, Int) -> LazyListState).invoke(composeDragState.composer, 0)
    }
}

/**
 * The side menu's panel: its content shows while the state's target is visible, and a back press
 * dismisses it when the properties let it. The callers leave the other slots at their defaults.
 */
object MenuPanel {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(
        state: VisibilityState, onDismiss: () -> Unit, modifier: Modifier?, focusable: Boolean, elevation: Float,
        shape: Any?, offset: Any?, properties: PopupProperties, clippingEnabled: Boolean,
        content: Function2<Composer, Int, Any?>, composeDragState: ComposeDragState, changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            if (state.target.current() == true) {
                BackHandler(properties.dismissOnBackPress, onDismiss)
                Box(modifier ?: Modifier) { content.invoke(currentComposer, 0) }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composeDragState.composer, 0)
    }
}
