/*
 * Passes the start and end of any animation it listens to on to the RevealView's onRevealStart and
 * onRevealEnd.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RevealAnimatorListener(private val view: RevealView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.onRevealStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.onRevealEnd()
    }

}
