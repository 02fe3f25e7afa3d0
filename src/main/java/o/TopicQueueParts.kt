package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.AppServices
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope

// What o/TopicOperationQueue (FCM's topic queue with the app's Glide image helpers) names and that
// the first commit has no body for, written from its use. Glide's own classes go by the names the file gives them.

typealias ImageViewTarget<Z> = com.bumptech.glide.request.target.ImageViewTarget<Z>
typealias Executors = com.bumptech.glide.util.Executors
typealias MultiTransformation = com.bumptech.glide.load.MultiTransformation<Bitmap>
typealias CenterCropTransformation = com.bumptech.glide.load.resource.bitmap.CenterCrop
typealias RoundedCornersTransformation = com.bumptech.glide.load.resource.bitmap.RoundedCorners
typealias RoundedBitmapDrawableFactory = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
typealias DrawableUtils = common.DrawableUtils

/** Whether a load keeps its image in Glide's disk cache. */
object DiskCacheMode {
    @JvmField
    val ENABLED: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC

    @JvmField
    val DISABLED: DiskCacheStrategy = DiskCacheStrategy.NONE
}

/** A round image's border: its colour and width in pixels. */
data class BorderStyle(val color: Number?, val width: Number?)

/** Told when an image load fails or its drawable is ready; true stops Glide's own handling. */
interface ImageLoadListener : RequestListener<Drawable> {
    fun onLoadFailed(e: GlideException?): Boolean

    fun onResourceReady(resource: Any?): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        onLoadFailed(e)

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        onResourceReady(resource)
}

/** The compiled call of Glide's `into(target, listener, options, executor)`: the request goes into the target. */
fun <T, Y : Target<T>> RequestBuilder<T>.into(target: Y, listener: RequestListener<T>?, options: BaseRequestOptions<*>?, executor: Executor): Y {
    listener?.let { addListener(it) }
    return into(target)
}

/** Which event an image URL is resolved against. */
class UrlConfig(@JvmField val event: SessionHolder.Event?)

/** The image helpers' session: the scope callbacks are launched on, and the current event's URL config. */
object SessionState {
    val scope: CoroutineScope get() = AppServices.applicationScope

    val default: UrlConfig get() = UrlConfig(SessionHolder.current().event)
}

/** An event asset's URL on its node, built by the hidden class that o.UrlBuilder's `read` names (so it stops there). */
object UrlUtil {
    @JvmStatic
    fun read(nodeUrl: String?, eid: String?, first: String, last: String): String = try {
        (ClassResolver.resolve(
            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 31,
            (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
            -1 - TextUtils.indexOf("", '0')
        ) as Class<*>).getMethod("read", String::class.java, String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, first, last) as String
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}

/** Writes the queue to its preferences: each item followed by the separator, as [TopicOperationQueue.create] reads it. */
class PersistTask(private val queue: TopicOperationQueue) : Runnable {
    override fun run() {
        val stored = synchronized(queue.pendingQueue) {
            queue.pendingQueue.joinToString(separator = "") { it + queue.separator }
        }
        queue.preferences.edit().putString(queue.storageKey, stored).commit()
    }
}
