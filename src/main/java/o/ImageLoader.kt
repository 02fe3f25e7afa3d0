package o

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    interface Callback : LoadingListener

    interface Listener {
        fun onLoadingFailed(e: Exception)
        fun onLoadingComplete(resource: Drawable?)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: Listener) =
        common.ImageLoader.show(url, imageView, listeners = listOf(object : LoadingListener {
            override fun onLoadingComplete(resource: Drawable?) = listener.onLoadingComplete(resource)
            override fun onLoadingFailed(e: Exception?) = listener.onLoadingFailed(e ?: Exception("Could not load image $url"))
        }))

    /** [secondaryImageUrl] is shown when [url] fails. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, secondaryImageUrl: String? = null, animate: Boolean = true) =
        common.ImageLoader.show(url, imageView, fallbackUrl = secondaryImageUrl, animate = animate)

    @JvmStatic
    fun load(url: String?, context: Context, width: Int, height: Int, callback: Callback?) =
        common.ImageLoader.loadDrawable(url, context, width, height, callback)

    /**
     * The compiled form of a call that gives only the URL, the view and a callback: [defaultsMask]
     * marks each later argument as left at its default, so they are not read.
     */
    @JvmStatic
    fun load(
        url: String?, imageView: ImageView, callback: Callback?, argument4: Any?, argument5: Any?,
        argument6: Boolean, argument7: Boolean, argument8: Boolean, argument9: Any?, argument10: Any?, defaultsMask: Int
    ) = common.ImageLoader.show(url, imageView, listeners = listOf(callback))
}
