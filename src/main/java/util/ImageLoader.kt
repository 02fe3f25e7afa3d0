/*
 * Forwards image loads to common.ImageLoader.show through several overloads, each a fuller form of
 * the one before. The fullest one first paints the view's background from an ImagePlaceholder,
 * then hands off to the five-argument form.
 */
package util

import android.widget.ImageView
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    /**
     * Open so callers can subclass it; it adds nothing to LoadingListener.
     */
    open class LoadListener : LoadingListener

    @JvmStatic
    fun load(url: String?, imageView: ImageView) = common.ImageLoader.show(url, imageView)

    /**
     * The listener is wrapped in a one-element list even when it is null.
     */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: LoadListener?) =
        common.ImageLoader.show(url, imageView, listeners = listOf(listener))

    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholder: Int?, animate: Boolean, listener: LoadListener?) =
        common.ImageLoader.show(url, imageView, placeholder, null, animate, listOf(listener))

    /** The placeholder's shape, in its colour, stands behind the image while it loads. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholder: Int?, animate: Boolean, listener: LoadListener?,
             imagePlaceholder: ImagePlaceholder?) {
        if (imagePlaceholder != null) {
            imageView.background = android.graphics.drawable.GradientDrawable().apply {
                // Shape 2 gives an oval, and 0, 1 or any other value gives a rectangle; only shape
                // 1 then gets 4 dp corners.
                shape = if (imagePlaceholder.shape == 2) android.graphics.drawable.GradientDrawable.OVAL
                        else android.graphics.drawable.GradientDrawable.RECTANGLE
                if (imagePlaceholder.shape == 1) cornerRadius = o.DimensionUtils.dpToPx(4f)
                setColor(imagePlaceholder.color)
            }
        }
        // Without a placeholder the view's background is left as it was.
        load(url, imageView, placeholder, animate, listener)
    }
}
