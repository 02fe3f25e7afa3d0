/*
 * Receives a loaded icon, tints it and stores it as the swipe callback's right icon for drawing.
 */
package com.prirero.android.fragments

import android.graphics.drawable.Drawable
import common.ImageLoader

class RightIconCallback(
    private val tint: Int,
    private val owner: SwipeCallback
) : ImageLoader.LoadCallback() {
    override fun onLoadingComplete(resource: Drawable?) {
        super.onLoadingComplete(resource)
        // A null resource still overwrites rightIcon with null.
        resource?.setTint(tint)
        owner.rightIcon = resource
    }
}
