package o

import android.content.Context
import common.ImageLoader.LoadingListener

/** Another name of the app's image loader, {@link common.ImageLoader}, with its callers' forms. */
object ImageLoader {
    interface Callback : LoadingListener

    @JvmStatic
    fun load(url: String?, context: Context, width: Int, height: Int, callback: Callback?) =
        common.ImageLoader.loadDrawable(url, context, width, height, callback)
}
