package common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * The app's image loader, on Glide: an image URL into an image view, or into a drawable of a
 * given size (Int.MIN_VALUE keeps the original size). The loaders in app, o, util and utils hand
 * on to this one. Listeners hear of the loaded drawable or of the failure.
 */
object ImageLoader {
    interface LoadingListener {
        fun onLoadingComplete(resource: Drawable?) {}
        fun onLoadingFailed(e: Exception?) {}
    }

    open class Listener : LoadingListener

    open class LoadCallback : LoadingListener

    @JvmStatic
    fun load(url: String?, imageView: ImageView, listener: Listener?) = show(url, imageView, listeners = listOf(listener))

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, listener: LoadingListener?) = show(url, imageView, listeners = listOf(listener))

    @JvmStatic
    fun load(url: String?, context: Context, width: Int, height: Int, listener: LoadCallback?) =
        loadDrawable(url, context, width, height, listener)

    @JvmStatic
    fun loadDrawable(url: String?, context: Context, width: Int, height: Int, listener: LoadingListener?) {
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                listener?.onLoadingComplete(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener?.onLoadingFailed(Exception("Could not load image $url"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Loads [url] into [imageView]; on failure [fallbackUrl] is tried, then [placeholder] stays.
     * Every listener hears of the result.
     */
    @JvmStatic
    fun show(
        url: String?,
        imageView: ImageView,
        placeholder: Int? = null,
        fallbackUrl: String? = null,
        animate: Boolean = true,
        listeners: List<LoadingListener?> = emptyList(),
        cornerRadius: Int = 0
    ) {
        fun notifier(reportFailure: Boolean) = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                if (reportFailure) listeners.forEach { it?.onLoadingFailed(e ?: Exception("Could not load image $url")) }
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                listeners.forEach { it?.onLoadingComplete(resource) }
                return false
            }
        }
        var request = Glide.with(imageView).load(url)
        if (cornerRadius > 0) request = request.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(cornerRadius))
        if (placeholder != null) request = request.placeholder(placeholder)
        if (!fallbackUrl.isNullOrEmpty()) request = request.error(Glide.with(imageView).load(fallbackUrl).listener(notifier(true)))
        if (!animate) request = request.dontAnimate()
        request.listener(notifier(fallbackUrl.isNullOrEmpty())).into(imageView)
    }
}
