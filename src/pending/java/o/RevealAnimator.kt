/*
 * Its onRequest callback does nothing. The companion builds one animator that moves the view's
 * REVEAL property from its current value to a new RevealInfo through the view's evaluator. On
 * newer API levels, a clip animator runs in the same set, so both start together.
 */
package o

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import okhttp3.Request

/**
 * Creates reveal animators for a [RevealView]. On API 21 and above the reveal is
 * combined with a circular reveal clip.
 */
class RevealAnimator : RequestObserver {

    override fun onRequest(request: Request, context: RequestContext) {
    }

    companion object {
         @JvmStatic
         fun createRevealAnimator(view: RevealView, targetWidth: Float,
                                  targetHeight: Float, cornerRadius: Float): Animator {

            val revealWidthHeightAnimator = ObjectAnimator.ofObject(
                    view,
                    RevealView.RevealProperty.REVEAL, RevealView.RevealEvaluator.EVALUATOR,
                    RevealView.RevealInfo(targetWidth, targetHeight, cornerRadius)
            )

            return if (Build.VERSION.SDK_INT >= 21) {
                // The view's current RevealInfo supplies the clip's starting radius, so it must be
                // set first, or checkNotNull throws IllegalStateException.
                val revealInfo = checkNotNull(view.getRevealInfo()) { "Caller must set a non-null RevealInfo before calling this." }
                // The clip is centred at (targetWidth, targetHeight), cut down to whole pixels,
                // and its radius grows from the current radius to cornerRadius.
                val revealClipAnimator = ViewAnimationUtils.createCircularReveal(
                        view as View,
                        targetWidth.toInt(),
                        targetHeight.toInt(),
                        revealInfo.radius,
                        cornerRadius
                )
                val revealAnimator = AnimatorSet()
                revealAnimator.playTogether(revealWidthHeightAnimator, revealClipAnimator)
                revealAnimator
            } else {
                // Below API 21, only the property animator runs and there is no clip.
                revealWidthHeightAnimator
            }
        }
    }
}
