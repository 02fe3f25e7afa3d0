/*
 * When an image finishes loading, this either starts an endless spin about the view's center or
 * removes any running animation. The choice depends on whether the spin string equals "true",
 * ignoring letter case.
 */
package app

import android.graphics.drawable.Drawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import o.ViewUtils

class SyncImageCallback(
    private val spin: String,
    private val image: ImageView
) : ImageLoader.Callback() {
    override fun onLoadingComplete(resource: Drawable?) {
        if (spin.equals("true", ignoreCase = true)) {
            val rotate = RotateAnimation(
                0F, 359F, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Duration is in milliseconds, so the image makes one turn per second and repeats
            // until cleared.
            rotate.duration = 1000
            rotate.interpolator = LinearInterpolator()
            rotate.repeatCount = Animation.INFINITE
            image.startAnimation(rotate)
        } else {
            image.animation = null
            ViewUtils.clearAnimation(image)
        }
    }
}
