/*
 * An empty callback: invoking it has no effect at all.
 */
package com.prirero.android.spotmanmenu

internal object SpotManMenuComposeFragmentSpotManItemRow1:()->Unit{override fun invoke(){}}
