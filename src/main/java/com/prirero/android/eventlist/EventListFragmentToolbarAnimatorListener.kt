/*
 * Runs when a toolbar animation ends and hides whichever views it faded out: either the search
 * layout, or the back, search, accounts and legal buttons.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import o.ViewUtils

/**
 * Helper class for animating the toolbar views.
 */
class EventListFragmentToolbarAnimatorListener internal constructor(private val menuHidden: Boolean, // true hides the menu buttons, false hides the search layout
                                                             private val fragment: EventListFragment) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // With menuHidden false the menu buttons stay and only the search layout is hidden; the
        // flag is fixed for each listener.
        if (!menuHidden) {
            val searchLayout = fragment.binding.searchLayout
            ViewUtils.hideView(searchLayout)

        } else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.isVisible = false
            fragment.accountsButton.isVisible = false
            fragment.legalButton.isVisible = false
        }
    }
}
