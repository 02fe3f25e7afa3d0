package util

import android.widget.ImageView
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    open class LoadListener : LoadingListener

    @JvmStatic
    fun load(url: String?, imageView: ImageView) = common.ImageLoader.show(url, imageView)

    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: LoadListener?) =
        common.ImageLoader.show(url, imageView, listeners = listOf(listener))

    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholder: Int?, animate: Boolean, listener: LoadListener?) =
        common.ImageLoader.show(url, imageView, placeholder, null, animate, listOf(listener))
}
