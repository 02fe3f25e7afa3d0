/*
 * Pins both the top and bottom edges of the constrained item to the bottom edge of the given
 * reference.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutBounds

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2101(private val layout:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){it.top.linkTo(layout.bottom);it.bottom.linkTo(layout.bottom)}}
