package com.prirero.android.spotmanmenu

import o.ConstrainScope
import o.LayoutBounds

/**
 * Links both the top and bottom edges to the same anchor, layout.bottom.
 */
internal class SpotManMenuComposeFragmentSpotManNewProfileRow2101(private val layout:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){ConstrainScope.linker.link(it.top,layout.bottom);ConstrainScope.linker.link(it.bottom,layout.bottom)}}
