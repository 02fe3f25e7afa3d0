/*
 * Used as the menu list's semantics properties, it sets the description "SpotMan Menu Content".
 */
package com.prirero.android.spotmanmenu

import o.ScaffoldPlaceable
import o.ShapesLocal

internal object SpotManListDescription:(ScaffoldPlaceable)->Unit{override fun invoke(it:ScaffoldPlaceable){ShapesLocal.setDescription(it,"SpotMan Menu Content")}}
