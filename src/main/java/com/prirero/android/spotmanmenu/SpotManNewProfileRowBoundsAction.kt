package com.prirero.android.spotmanmenu

import o.ComposerUpdateValueState
import common.LayoutBoundsHolder

/**
 * The bounds value is read when the action runs, so it passes the latest held bounds, not those at
 * construction.
 */
private class SpotManNewProfileRowBoundsAction(
    private val layoutBounds: LayoutBoundsHolder
) : (ComposerUpdateValueState) -> Unit {
    override operator fun invoke(state: ComposerUpdateValueState) {
        // Hands the state's new value and the held bounds value to the shared updater.
        ComposerUpdateValueState.updater.update(state.newValue, layoutBounds.value)
    }
}
