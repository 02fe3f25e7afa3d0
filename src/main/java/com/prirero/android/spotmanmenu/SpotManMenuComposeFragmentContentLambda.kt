/*
 * Builds the scaffold layer. It remembers a layout state, reads the content_view background colour
 * from the theme JSON provided higher up, and passes the same layout state into the inner content
 * lambda, so the scaffold and its content share it.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda
import shared.ColorValues
import o.ComposeDragState
import shared.ComposeSupport
import shared.ScreenScaffold
import shared.ThemeLocals

internal class SpotManMenuComposeFragmentContentLambda(
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Unit>(2), Function2<ComposeDragState, Int, Unit> {

    override fun invoke(composeDragState: ComposeDragState, changed: Int) {
        // Skips only when the flags masked by 0xb equal 2 and the state reports skipping.
        if (((changed and 0xb) xor 2) == 0 && composeDragState.skipping()) {
            composeDragState.skipToGroupEnd()
        } else {
            val layoutState = ScreenScaffold.rememberLayoutState(composeDragState)
            // If the provided theme is null, the non-null cast to JsonNode throws. As a worked
            // case, the Int 0xFF112233 sign-extends through toULong, and shifting by 32 gives
            // 0xFF11223300000000 with the low 32 bits zero.
            val background: Int = Themer.read("content_view",
                composeDragState.consume(ThemeLocals.theme()) as JsonNode,
                ContrastModeColor.Background4)
            // The background colour goes into the upper 32 bits of the packed colour value.
            ScreenScaffold.show(null, layoutState, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L,
                ColorValues.of((background.toULong() shl 32).toLong()), 0L,
                ComposeSupport.composableLambda(composeDragState, -819888385,
                    SpotManMenuComposeFragmentContentInnerLambda(fragment, layoutState)),
                composeDragState, 2097152, 12582912, 98301)
        }
    }
}
