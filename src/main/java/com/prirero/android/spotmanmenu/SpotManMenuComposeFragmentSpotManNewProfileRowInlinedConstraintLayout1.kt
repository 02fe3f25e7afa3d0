/*
 * Hands the placeable and content to CompositionLocalHelper.setLayoutInfo; content must also
 * implement LayoutInfoProvider, or the cast throws.
 */
package com.prirero.android.spotmanmenu

import o.CompositionLocalHelper
import o.ConstraintLayoutContent
import o.LayoutInfoProvider
import o.ScaffoldPlaceable

class SpotManMenuComposeFragmentSpotManNewProfileRowInlinedConstraintLayout1(private val content:ConstraintLayoutContent):(ScaffoldPlaceable)->Unit{override fun invoke(it:ScaffoldPlaceable){CompositionLocalHelper.setLayoutInfo(it,content as LayoutInfoProvider)}}
