package common

import android.content.Context

/** Loads an icon into a drawable of a given size, under the name the list screen uses: [ImageLoader]. */
object IconLoader {
    open class Callback : ImageLoader.LoadCallback()

    @JvmStatic
    fun load(url: String?, context: Context, width: Int, height: Int, callback: Callback?) = ImageLoader.load(url, context, width, height, callback)
}
