package com.prirero.android.fragments

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller as BaseSmoothScroller

/*
 * Smooth scroller that snaps its target item to the start of the list.
 * */
class ScrollToTopToken(context: Context) : BaseSmoothScroller(context) {

    /**
     * -1 is SNAP_TO_START: the target item's top aligns with the list's top.
     */
    override fun getVerticalSnapPreference() = -1

}
