/*
 * Animates views: one method grows or shrinks a view's layout height, and the other slides the
 * view down while fading it out.
 */
package o

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object ViewAnimations {
    @JvmStatic
    fun animateHeight(view: View, toHeight: Int) {
        val fromHeight = view.height
        // The view is made visible first, so a view collapsed to zero height can be seen as it
        // grows.
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(fromHeight, toHeight)
        animator.addUpdateListener { valueAnimator ->
            val params = view.layoutParams
            // Each frame writes the animated value into the layout params and requests a layout,
            // so the height follows the animation.
            params.height = valueAnimator.animatedValue as Int
            view.requestLayout()
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1000.toLong()
        animator.start()
    }

    /** Slides the view down by its height while it fades out (500 ms), leaving it invisible. */
    @JvmStatic
    fun animateOut(view: View) {
        view.animate()
            .translationY(view.height.toFloat())
            .alpha(0f)
            .setDuration(500)
            .withEndAction { view.visibility = View.INVISIBLE }
            .start()
    }
}
