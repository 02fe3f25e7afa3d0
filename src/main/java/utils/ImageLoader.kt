package utils

import android.widget.ImageView
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    open class LoadListener : LoadingListener

    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: LoadListener?) =
        common.ImageLoader.show(url, imageView, listeners = listOf(listener))
}
