/*
 * Anchors the top edge of the constrained item to the top of its parent.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope

internal object SpotManMenuComposeFragmentSpotManNewProfileRow22:(ConstrainScope)->Unit{override fun invoke(it:ConstrainScope){it.top.linkTo(it.parent.top)}}
