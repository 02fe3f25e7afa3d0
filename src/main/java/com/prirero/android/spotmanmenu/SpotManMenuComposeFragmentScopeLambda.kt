/*
 * Launches the fragment's effect keyed on Unit and wraps the content lambda in MenuTheme, so all
 * menu content renders under that theme.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Lambda
import o.ComposeDragState
import shared.ComposeEffects
import shared.ComposeSupport
import shared.MenuTheme

internal class SpotManMenuComposeFragmentScopeLambda(
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Unit>(2), Function2<ComposeDragState, Int, Unit> {

    override fun invoke(composeDragState: ComposeDragState, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composeDragState.skipping()) {
            composeDragState.skipToGroupEnd()
        } else {
            // The key is the constant Unit, so it never differs between passes and cannot itself
            // trigger a restart.
            ComposeEffects.launchedEffect(Unit, SpotManMenuComposeFragmentEffectLambda(fragment, null), composeDragState)
            MenuTheme.wrap(null, null, null,
                ComposeSupport.composableLambda(composeDragState, -819891971,
                    SpotManMenuComposeFragmentContentLambda(fragment)),
                composeDragState, 3072, 7)
        }
    }
}
