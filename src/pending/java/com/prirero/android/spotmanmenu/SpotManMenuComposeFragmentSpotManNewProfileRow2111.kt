package com.prirero.android.spotmanmenu

import o.ConstrainScope
import o.LayoutBounds

/**
 * Top and bottom both link to bounds.bottom, not to separate anchors.
 */
internal class SpotManMenuComposeFragmentSpotManNewProfileRow2111(private val bounds:LayoutBounds):(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){ConstrainScope.linker.link(it.top,bounds.bottom);ConstrainScope.linker.link(it.bottom,bounds.bottom)}}
