/*
 * Wraps a callback so that each invocation simply forwards to onClick.
 */
package com.prirero.android.spotmanmenu

internal class SpotManMenuComposeFragmentSpotManItemRow211(private val onClick:()->Unit):()->Unit{override fun invoke()=onClick()}
