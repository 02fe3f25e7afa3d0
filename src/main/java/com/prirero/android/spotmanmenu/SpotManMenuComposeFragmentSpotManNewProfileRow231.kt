/*
 * Forwards each invocation directly to the wrapped onClick callback.
 */
package com.prirero.android.spotmanmenu

internal class SpotManMenuComposeFragmentSpotManNewProfileRow231(private val onClick:()->Unit):()->Unit{override fun invoke()=onClick()}
