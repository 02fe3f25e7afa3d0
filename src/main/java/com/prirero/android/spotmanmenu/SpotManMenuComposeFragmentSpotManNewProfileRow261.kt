/*
 * Same rule as Row241: the item's top edge links to the bottom of layout, and nothing else.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as LayoutBounds

internal class SpotManMenuComposeFragmentSpotManNewProfileRow261(private val layout:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){it.top.linkTo(layout.bottom)}}
