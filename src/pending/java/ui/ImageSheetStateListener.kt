/*
 * Runs inside a semantics block and chooses accessibility actions from state's current value,
 * passing the same state and scope to every action it adds.
 */
package ui

import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

// Adds the dismiss, expand and collapse semantics actions that fit the sheet's current state.
internal class ImageSheetStateListener(
    private val state: AwaitDownNode,
    private val scope: CoroutineScope
) : (ScaffoldLayoutScope) -> Unit {

    override fun invoke(scaffoldLayoutScope: ScaffoldLayoutScope) {
        // A hidden sheet gets no actions.
        if ((state.currentValue as StateValue<*>).current() != ModalBottomSheetValue.Hidden) {
            SheetSemantics.dismiss(scaffoldLayoutScope, ImageSheetOpenAction(state, scope))
            // Half-expanded offers expand; the return keeps collapse from being added too.
            if ((state.currentValue as StateValue<*>).current() == ModalBottomSheetValue.HalfExpanded) {
                SheetSemantics.expand(scaffoldLayoutScope, ImageSheetHalfAction(state, scope))
                return
            }
            // Other visible states offer collapse only if state.map holds HalfExpanded.
            if (((state.map as StateValue<*>).current() as Map<*, *>).values.contains(ModalBottomSheetValue.HalfExpanded)) {
                SheetSemantics.collapse(scaffoldLayoutScope, ImageSheetExpandAction(state, scope))
            }
        }
    }
}
