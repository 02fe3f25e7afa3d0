/*
 * Same constraints as the Row2101 block: the top and bottom edges both link to the bottom of
 * bounds.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutBounds

internal class SpotManMenuComposeFragmentSpotManNewProfileRow2111(private val bounds:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){it.top.linkTo(bounds.bottom);it.bottom.linkTo(bounds.bottom)}}
