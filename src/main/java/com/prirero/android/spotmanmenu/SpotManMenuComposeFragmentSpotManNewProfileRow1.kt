/*
 * When invoked, passes the pair's events, null, its target and the fragment's context to
 * NavEventHandler.
 */
package com.prirero.android.spotmanmenu

import o.NavEventHandler
import o.SegmentPair

internal class SpotManMenuComposeFragmentSpotManNewProfileRow1(private val segments:SegmentPair,private val fragment:SpotManMenuComposeFragment):()->Unit{override fun invoke(){NavEventHandler.execute(segments.events,null,segments.target,fragment.context)}}
