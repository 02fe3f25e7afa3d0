/*
 * Builds the horizontal layout policy for a row from an arrangement and a vertical alignment, and
 * caches it in the composer's remembered slot. One prebuilt policy serves the start-arrangement
 * and top-alignment pair, so that common case reuses a single object. Any other pair gets a new
 * policy whose arrange lambda calls the given arrangement, using its spacing and wrap sizing.
 */
@file:JvmName("RowPolicies")

package app

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.SizeMode
import androidx.compose.ui.unit.LayoutDirection

// Policy for the default start arrangement and top alignment.
private val defaultRowPolicy: LayoutPolicy =
    LinearMeasurePolicies.create(
        LayoutOrientation.Horizontal,
        { totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, density: ScreenDensity, outPositions: IntArray ->
            Arrangements.start.arrange(density, totalSize, sizes, layoutDirection, outPositions)
        },
        Arrangements.start.spacing,
        SizeMode.Wrap,
        CrossAlignment.Vertical(Alignments.top)
    )

/**
 * Returns the remembered row policy for the given arrangement and alignment, reusing the
 * default one when both are the defaults.
 */
fun rowPolicy(
    horizontalArrangement: Arrangements.Horizontal,
    verticalAlignment: Alignments.Vertical,
    composer: GroupComposer
): LayoutPolicy {
    // The outer and inner groups must be started and ended in matching order, and the remembered
    // slot read below belongs to the inner group.
    composer.startGroup(-837807694)
    composer.startGroup(511388516)
    val arrangementChanged = composer.changed(horizontalArrangement)
    val alignmentChanged = composer.changed(verticalAlignment)
    var policy = composer.rememberedValue()
    // Rebuilds only when either key changed since the last composition or the slot is still empty
    // on the first one; otherwise the cached policy is reused.
    if ((arrangementChanged or alignmentChanged) || policy === GroupComposer.Companion.empty()) {
        policy = if (
            horizontalArrangement == Arrangements.start &&
            verticalAlignment == Alignments.top
        ) {
            defaultRowPolicy
        } else {
            LinearMeasurePolicies.create(
                LayoutOrientation.Horizontal,
                { totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, density: ScreenDensity, outPositions: IntArray ->
                    horizontalArrangement.arrange(density, totalSize, sizes, layoutDirection, outPositions)
                },
                horizontalArrangement.spacing,
                SizeMode.Wrap,
                CrossAlignment.Vertical(verticalAlignment)
            )
        }
        // Storing the new policy lets later compositions with the same keys take the cached path.
        composer.updateRememberedValue(policy)
    }
    composer.endGroup()
    val result = policy as LayoutPolicy
    composer.endGroup()
    return result
}
