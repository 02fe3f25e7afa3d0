package com.prirero.android.spotmanmenu

import o.ConstrainScope

/**
 * Links the top edge to the parent's top rather than to a sibling.
 */
internal object SpotManMenuComposeFragmentSpotManNewProfileRow22:(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){ConstrainScope.linker.link(it.top,it.parent.top)}}
