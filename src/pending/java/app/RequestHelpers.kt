/*
 * Decides whether an image request may load at a size other than the one asked for, and picks the
 * drawable to show from an explicit drawable, a resource id or a fallback. Both are static helpers
 * on the companion, and neither reads the public instance fields.
 */
package app

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.size.Precision

public class RequestHelpers {
    @JvmField
    public var enabled: Boolean = false
    @JvmField
    public var index: Int = 0
    @JvmField
    public var count: Int = 0
    @JvmField
    public var values: IntArray? = null
    @JvmField
    public var offset: Int = 0
    @JvmField
    public var position: Int = 0
    @JvmField
    public var length: Int = 0
    @JvmField
    public var active: Boolean = false
    @JvmField
    public var mode: Int = 0
    @JvmField
    public var state: Int = 0
    @JvmField
    public var value: Int = 0

    companion object {

        @JvmStatic
        public fun allowInexactSize(request: ImageLoadRequest): Boolean = when (request.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            // AUTOMATIC allows an inexact size in two cases: when the target is an ImageView
            // measured by a ViewSizeResolver on that same view, or when no size resolver was set
            // explicitly and the request's resolver is a ScreenSizeResolver.
            Precision.AUTOMATIC -> {
                val saved = request.target
                val target = if (saved is ViewTarget) saved.view() else null
                if (target is ImageView) {
                    val resolver = request.sizeResolver
                    if (resolver is ViewSizeResolver && resolver.view() === target) return true
                }
                request.defined.sizeResolver == null &&
                        request.sizeResolver is ScreenSizeResolver
            }
        }

        @JvmStatic
        public fun resolveDrawable(
            request: ImageLoadRequest,
            drawable: Drawable?,
            resId: Int?,
            defaultDrawable: Drawable?,
        ): Drawable? {
            // If we successfully get a valid drawable, then skip this.
            return drawable ?: if (resId != null) {
                // The inputs are tried in order: drawable, then resId, then defaultDrawable. A
                // resId of 0 gives null instead of the default, so the arguments (null, 0, d)
                // return null.
                if (resId == 0) {
                    null
                } else {
                    DrawableLoader.loadDrawable(
                        request.context,
                        resId
                    )
                }
            } else {
                defaultDrawable
            }
        }
    }
}
