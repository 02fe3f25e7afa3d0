/*
 * Ties a text view's visibility to an animation. When showing, the view becomes visible as the
 * animation starts so the animation can be seen. When hiding, it is removed only at the end.
 */
package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class VisibilityListener(
    private val visible: Boolean,
    private val textView: TextView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (visible) {
            textView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!visible) {
            textView.visibility = View.GONE
            // Once hidden, the view also loses its click listener.
            textView.setOnClickListener(null)
        }
    }
}
