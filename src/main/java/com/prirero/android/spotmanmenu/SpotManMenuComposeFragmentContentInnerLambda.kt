/*
 * Renders the menu panel inside the scaffold content. On each pass that is not skipped, it
 * collects the view model's UI state and keeps a coroutine scope and a visibility state in
 * remembered slots that persist across passes. It takes the first queued action set, launches an
 * effect for it and removes that set's id from the queue. It then shows MenuPanel with a dismiss
 * action and a body built from the fragment, scope, screen state and UI state.
 */
package com.prirero.android.spotmanmenu

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import shared.ActionSet
import o.ComposeDragState
import shared.ComposeEffects
import shared.ComposeSupport
import shared.ContentScope
import shared.LayoutState
import shared.MenuPanel
import shared.MenuUiState
import shared.ObservableState
import shared.PanelDefaults
import shared.ScopeHolder
import shared.ScreenStates
import shared.VisibilityState

internal class SpotManMenuComposeFragmentContentInnerLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val layoutState: LayoutState
) : Lambda<Unit>(3), Function3<ContentScope, ComposeDragState, Int, Unit> {

    override fun invoke(contentScope: ContentScope, composeDragState: ComposeDragState, changed: Int) {
        // The body is skipped only when the change flags masked by 0x51 equal exactly 0x10 and the
        // state reports skipping; any other flag pattern re-runs everything below.
        if (((changed and 0x51) xor 0x10) == 0 && composeDragState.skipping()) {
            composeDragState.skipToGroupEnd()
        } else {
            val uiState = ComposeSupport.collectAsState(fragment.viewModel.uiState, null, composeDragState)
            val screenState = ScreenStates.rememberScreenState(composeDragState)
            composeDragState.startReplaceableGroup(773894976)
            composeDragState.startReplaceableGroup(-492369756)
            // The empty sentinel appears only on the first pass, so the ScopeHolder is built once
            // and later passes reuse the same coroutine scope; each start group must be matched by
            // its end group.
            var rememberedValue = composeDragState.rememberedValue()
            if (rememberedValue === ComposeDragState.Companion.empty()) {
                val scopeHolder = ScopeHolder(ComposeEffects.createCoroutineScope(EmptyCoroutineContext, composeDragState))
                composeDragState.updateRememberedValue(scopeHolder)
                rememberedValue = scopeHolder
            }
            composeDragState.endReplaceableGroup()
            val coroutineScope = (rememberedValue as ScopeHolder).scope
            composeDragState.endReplaceableGroup()
            // Casting to List and then ActionSet throws ClassCastException if the observable holds
            // anything else; an empty list gives null and skips the block.
            val selectedActionSet = ((fragment.viewModel.actionSets as ObservableState).current() as List<*>)
                .firstOrNull() as ActionSet?
            // Handle the first action set and remove every set with its id.
            if (selectedActionSet != null) {
                val menuFragment = fragment
                coroutineScope.launch(block = SpotManMenuComposeFragmentContentInnerEffect(layoutState, menuFragment, selectedActionSet, null))
                val viewModel = menuFragment.viewModel
                val selectedId = selectedActionSet.id
                val iterable = (viewModel.actionSets as ObservableState).current() as List<*>
                val arrayList = ArrayList<Any?>()
                for (item in iterable) {
                    if ((item as ActionSet).id != selectedId) {
                        arrayList.add(item)
                    }
                }
                // Writing back the filtered list stops the same set from firing again on the next
                // pass. For example, ids [1, 2, 1] become [2].
                viewModel.actionSets.update(arrayList)
            }
            val visible = (uiState.current() as MenuUiState).visible
            composeDragState.startReplaceableGroup(46087245)
            composeDragState.startReplaceableGroup(-3687241)
            rememberedValue = composeDragState.rememberedValue()
            if (rememberedValue === ComposeDragState.Companion.empty()) {
                rememberedValue = VisibilityState(visible)
                composeDragState.updateRememberedValue(rememberedValue)
            }
            composeDragState.endReplaceableGroup()
            val visibilityState = rememberedValue as VisibilityState
            visibilityState.target.update(visible)
            composeDragState.endReplaceableGroup()
            // Dismissing the panel routes back to the fragment through this action.
            val onDismiss: Function0<Unit> = SpotManMenuComposeFragmentContentInnerAction(fragment)
            MenuPanel.show(visibilityState, onDismiss, null, false, 0.0f, null, null, PanelDefaults.properties(), false,
                ComposeSupport.composableLambda(composeDragState, -819889427,
                    SpotManMenuComposeFragmentContentInnerBody(fragment, coroutineScope, screenState, uiState)),
                composeDragState, 805306368, 380)
        }
    }

    companion object {
        @JvmStatic
        fun currentUiState(observableState: ObservableState): MenuUiState {
            return observableState.current() as MenuUiState
        }
    }
}
