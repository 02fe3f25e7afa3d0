/*
 * Root composable body that provides two composition-local values, the current style and the
 * fragment's theme JSON, and renders the scope lambda beneath them. Every nested layer, including
 * the content lambda that reads the theme, sees these values.
 */
package com.prirero.android.spotmanmenu

import com.fasterxml.jackson.databind.JsonNode
import kotlin.jvm.internal.Lambda
import o.ComposeDragState
import shared.ComposeSupport
import shared.LocalProvider
import shared.MenuLocals
import shared.ProvidedLocalValue
import shared.StyleProvider
import shared.ThemeLocals

internal class SpotManMenuComposeFragmentRootLambda(
    private val theme: JsonNode?,
    private val fragment: SpotManMenuComposeFragment
) : Lambda<Unit>(2), Function2<ComposeDragState, Int, Unit> {

    override fun invoke(composeDragState: ComposeDragState, changed: Int) {
        // Skips only when the flags masked by 0xb equal 2 and the state reports skipping.
        if (((changed and 0xb) xor 2) == 0 && composeDragState.skipping()) {
            composeDragState.skipToGroupEnd()
        } else {
            // The array size must match the two entries filled below; an unfilled slot would be
            // passed as null.
            val providedValues = arrayOfNulls<ProvidedLocalValue<*>>(2)
            val styleLocal = MenuLocals.style()
            val style = StyleProvider.current(composeDragState)
            providedValues[0] = ProvidedLocalValue(styleLocal, style, true)
            val themeLocal = ThemeLocals.theme()
            // The theme is provided as is even when null, and the content layer's non-null cast
            // then fails.
            val jsonNode = theme
            providedValues[1] = ProvidedLocalValue(themeLocal, jsonNode, true)
            LocalProvider.provide(providedValues,
                ComposeSupport.composableLambda(composeDragState, -819891355,
                    SpotManMenuComposeFragmentScopeLambda(fragment)),
                composeDragState, 56)
        }
    }
}
