/*
 * When invoked, runs the segment's events toward its target through NavEventHandler, using the
 * fragment's context.
 */
package com.prirero.android.spotmanmenu

import o.NavEventHandler
import o.NavSegment

internal class SpotManMenuComposeFragmentSpotManItemRow4(private val segment:NavSegment,private val fragment:SpotManMenuComposeFragment):()->Unit{override fun invoke(){NavEventHandler.execute(segment.events,null,segment.target,fragment.context)}}
