package app

import android.widget.ImageView
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    open class Callback : LoadingListener

    open class Listener : LoadingListener

    open class PaxViewModelState : LoadingListener

    /**
     * [fallbackUrl] is tried when [url] fails; [info] and [listener] both hear of the result; with
     * a [cornerRadius] (px) the image's corners are rounded.
     */
    @JvmStatic
    @JvmOverloads
    fun load(
        url: String?,
        imageView: ImageView,
        info: Callback? = null,
        animate: Boolean = true,
        listener: LoadingListener? = null,
        fallbackUrl: String? = null,
        cornerRadius: Int = 0,
        applyRoundedCorners: Boolean = cornerRadius > 0
    ) = common.ImageLoader.show(url, imageView, null, fallbackUrl, animate, listOf(info, listener), if (applyRoundedCorners) cornerRadius else 0)
}
