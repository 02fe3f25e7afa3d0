package com.prirero.android.spotmanmenu

import o.ConstrainScope
import o.LayoutBounds

/**
 * Only the top edge is linked, to layout.bottom; the bottom is not constrained.
 */
internal class SpotManMenuComposeFragmentSpotManNewProfileRow261(private val layout:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){ConstrainScope.linker.link(it.top,layout.bottom)}}
