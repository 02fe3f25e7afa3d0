/*
 * Loads remote or content images into ImageViews through Glide, and keeps a persisted queue of
 * string ids. Each view-loading helper passes its work to one private builder. That builder
 * resolves the URL, sets caching, an optional thumbnail, a listener and scaling, then picks a
 * circular, rounded-corner or plain target. URLs are resolved against the current session's event.
 * Queue instances come only from create, which refills pendingQueue from a comma-joined preference
 * string. Reads and removals lock on the deque itself, and each successful removal hands a
 * PersistTask to the executor.
 */
package o

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import kotlinx.coroutines.launch
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * The constructor is private, so create is the only way to get an instance, and it always restores
 * the stored queue first.
 */
class TopicOperationQueue private constructor(preferences: SharedPreferences, executor: Executor) {

    companion object {

        /**
         * Takes the plainest path: fit-centre scaling, disk cache on, no placeholder, no callback
         * and no shape.
         */
        @JvmStatic
        fun loadImage(url: String?, image: ImageView?) {
            loadIntoView(url, image)
        }

        /**
         * This uses the circular path, with no placeholder, callback or border.
         */
        @JvmStatic
        fun loadImageDefault(url: String?, image: ImageView?) {
            loadImageCircled(url, image)
        }

        /**
         * The callback is invoked directly from the listener, on whatever thread Glide reports on,
         * unlike preload, which hops through a coroutine scope.
         */
        @JvmStatic
        fun loadImageWithCallback(
            url: String?,
            image: ImageView?,
            imageCallback: ImageCallback? = null
        ) {
            loadIntoView(
                url,
                image,
                imageCallback
            )
        }

        @JvmStatic
        fun loadImageCircled(
            url: String?,
            image: ImageView?,
            placeholderUrl: String? = null,
            forceLoad: Boolean = true,
            imageCallback: ImageCallback? = null,
            border: BorderStyle? = null
        ) {
            loadIntoView(
                url,
                image,
                imageCallback,
                null,
                placeholderUrl,
                useDiskCache = true,
                isCircular = true,
                border = border
            )
        }

        /**
         * A radius of zero or less falls through to the plain target, so the image is shown
         * unrounded.
         */
        @JvmStatic
        fun loadImageRounded(
            url: String?,
            image: ImageView?,
            placeholderUrl: String?,
            forceLoad: Boolean,
            radius: Int
        ) {
            loadIntoView(
                url,
                image,
                placeholderUrl = placeholderUrl,
                forceLoad = forceLoad,
                radius = radius
            )
        }

        /**
         * Fetches into Glide's caches at a fixed width and height without any view, and nothing
         * keeps the handle that submit returns. Results reach the callback only through coroutines
         * launched on SessionState.scope, so the callback runs on that scope's dispatcher.
         */
        @JvmStatic
        fun preload(
            url: String?,
            context: Context,
            width: Int,
            height: Int,
            callback: ImageCallback?
        ) {
            val scope = SessionState.scope
            Glide.with(context).load(resolveUrl(url, SessionState.default))
                .listener(object : ImageLoadListener {

                    override fun onLoadFailed(e: GlideException?): Boolean {
                        scope.launch { callback?.handleLoadingFailed(e) }
                        return false
                    }

                    override fun onResourceReady(resource: Any?): Boolean {
                        // A non-null resource that is not a Drawable makes this cast throw inside
                        // the listener.
                        val readyResource = resource as Drawable?
                        scope.launch { callback?.handleLoadingComplete(readyResource) }
                        return false
                    }
                }).submit(width, height)
        }

        /**
         * The steps run in a fixed order: load the resolved URL, then optional size override,
         * cache policy, optional thumbnail, listener, scaling, and last the target choice. A null
         * view returns before any request is built, and the callback is not told.
         */
        private fun loadIntoView(
            url: String?,
            image: ImageView?,
            imageCallback: ImageCallback? = null,
            overrideWidth: Int? = null,
            placeholderUrl: String? = null,
            forceLoad: Boolean = false,
            useDiskCache: Boolean = true,
            isCircular: Boolean = false,
            border: BorderStyle? = null,
            radius: Int? = null
        ) {
            if (image == null) {
                return
            }

            try {
                val imageRequest = Glide.with(image.context)
                    .load(resolveUrl(url, SessionState.default))
                    .let { requestManager ->
                        overrideWidth?.let { requestManager.override(it) } ?: requestManager
                    }
                    .let { requestManager ->
                        when {
                            // Every caller in this class leaves useDiskCache true. When it is
                            // false, both the memory cache and the disk cache are bypassed.
                            useDiskCache -> requestManager.diskCacheStrategy(DiskCacheMode.ENABLED)
                            else -> requestManager.skipMemoryCache(
                                true
                            ).diskCacheStrategy(DiskCacheMode.DISABLED)
                        }
                    }
                    .let { requestManager ->
                        placeholderUrl?.let {
                            // The placeholder is a second Glide load used as the thumbnail,
                            // resolved with the same rules as the main URL.
                            requestManager.thumbnail(
                                Glide.with(image.context).load(
                                    resolveUrl(placeholderUrl, SessionState.default)
                                )
                            )
                        } ?: requestManager
                    }
                    .listener(object : ImageLoadListener {

                        override fun onLoadFailed(e: GlideException?): Boolean {
                            imageCallback?.handleLoadingFailed(e)
                            return false
                        }

                        override fun onResourceReady(resource: Any?): Boolean {
                            val readyResource = resource as Drawable?
                            imageCallback?.handleLoadingComplete(readyResource)
                            return false
                        }
                    })

                // When forceLoad is true the image is centre-cropped; otherwise it is fit-centred.
                val target = imageRequest.apply {
                    if (forceLoad) centerCrop() else fitCenter()
                }.let { finalRequest ->
                    when {
                        // A circular request wins over a radius. The custom target builds the
                        // circle itself instead of letting Glide set the drawable.
                        isCircular -> {
                            // The resource is delivered through the executor passed last, and the
                            // listener argument is null because the listener is already on
                            // finalRequest.
                            finalRequest.into(object : ImageViewTarget<Drawable>(image) {
                                override fun setResource(resource: Drawable?) {
                                    applyCircle(resource)
                                }

                                // Draws the bitmap on a square canvas with an optional ring border.
                                private fun applyCircle(resource: Drawable?) {
                                    // If the drawable cannot become a bitmap, the view is left as
                                    // it was.
                                    DrawableUtils.toBitmap(resource)?.let { bitmap ->
                                        val borderColor: Number? = border?.color
                                        val borderWidthPxValue: Number? = border?.width

                                        val srcBitmapWidth = bitmap.width
                                        val srcBitmapHeight = bitmap.height
                                        val borderOffset =
                                            DimensionUtils.dpToPx(0.5.toFloat()).toInt()
                                        // The square side is the shorter source side plus a
                                        // half-dp offset. For a 100x80 bitmap with a 1 px offset,
                                        // the diameter is 81 and the radius below is 40.
                                        val diameter = Math.min(
                                            srcBitmapWidth,
                                            srcBitmapHeight
                                        ) + borderOffset
                                        // This local shadows loadIntoView's radius parameter. It
                                        // takes half the shorter side without the offset.
                                        val radius = Math.min(
                                            srcBitmapWidth,
                                            srcBitmapHeight
                                        ) / 2

                                        // A fresh square ARGB_8888 bitmap is made for each
                                        // delivery, so untouched pixels stay transparent.
                                        val dstBitmap = Bitmap.createBitmap(
                                            diameter,
                                            diameter,
                                            Bitmap.Config.ARGB_8888
                                        )
                                        val canvas = Canvas(dstBitmap)
                                        // The source is centred on the canvas. In the 100x80 case
                                        // it is drawn at (-9.5, 0.5), so the wider side is cropped
                                        // equally from both ends.
                                        canvas.drawBitmap(
                                            bitmap,
                                            (diameter - srcBitmapWidth) / 2f,
                                            (diameter - srcBitmapHeight) / 2f,
                                            null
                                        )

                                        // A ring is drawn only when both colour and width are
                                        // present. A null border gives no ring.
                                        if (borderColor != null
                                            && borderWidthPxValue != null
                                        ) {
                                            val paint = Paint()
                                            paint.style = Paint.Style.STROKE
                                            // Fractional widths are truncated, so 2.7 px becomes 2
                                            // px.
                                            paint.strokeWidth = borderWidthPxValue.toInt().toFloat()
                                            paint.color = borderColor.toInt()
                                            paint.isAntiAlias = true
                                            // Centre and radius use integer halving, 40 and 40 for
                                            // an 81 px canvas, and the stroke is centred on that
                                            // radius. Part of the ring can therefore fall past the
                                            // bitmap edge and be clipped.
                                            canvas.drawCircle(
                                                (canvas.width shr 1).toFloat(),
                                                (canvas.width shr 1).toFloat(),
                                                (diameter shr 1).toFloat(),
                                                paint
                                            )
                                        }

                                        // The application context's resources are used here, not
                                        // the view's.
                                        val drawable = RoundedBitmapDrawableFactory.create(
                                            AppContextHolder.context.getResources(),
                                            dstBitmap
                                        )
                                        drawable.cornerRadius = radius.toFloat()
                                        drawable.isCircular = true

                                        image.setImageDrawable(drawable)
                                    }
                                }
                            }, null, finalRequest, Executors.mainThreadExecutor())
                        }
                        // A radius greater than zero takes effect only when isCircular is false.
                        radius != null && radius > 0 -> {
                            // Scaling comes before the corner rounding, so the corners are cut on
                            // the cropped or fitted result.
                            val transformation = when (forceLoad) {
                                true -> MultiTransformation(
                                    CenterCropTransformation(),
                                    RoundedCornersTransformation(radius)
                                )
                                else -> MultiTransformation(
                                    FitCenterTransformation(),
                                    RoundedCornersTransformation(radius)
                                )
                            }
                            finalRequest.transform(transformation)
                            finalRequest.into(image)
                        }
                        else -> finalRequest.into(image)
                    }
                }
            } catch (exc: Exception) {
                // Only exceptions raised while building and starting the request land here and are
                // then swallowed. Asynchronous load failures reach the listener instead.
                ErrorReporter.report(exc)
            }
        }

        fun create(
            preferences: SharedPreferences,
            executor: Executor
        ): TopicOperationQueue {
            return TopicOperationQueue(preferences, executor).apply {
                synchronized(pendingQueue) {
                    pendingQueue.clear()
                    val storedQueue: String? = this.preferences.getString(storageKey, "")
                    // Restoring needs a separator in the stored text, so a lone "a" is dropped.
                    // "a," gives [a], and "a,,b" gives [a, b] because empty pieces are skipped.
                    // The stored order becomes head-to-tail order.
                    if (!TextUtils.isEmpty(storedQueue) && storedQueue!!.contains(separator)) {
                        for (originId in storedQueue.split(separator).toTypedArray()) {
                            if (!TextUtils.isEmpty(originId)) {
                                pendingQueue.add(originId)
                            }
                        }
                    }
                }
            }
        }

        fun resolveUrlDefault(url: String?) = resolveUrl(url, SessionState.default)

        /**
         * Returns the URL unchanged, an empty string, or a URL rebuilt from its last two path
         * segments for the current event.
         */
        @JvmStatic
        fun resolveUrl(url: String?, config: UrlConfig): String {
            // Null and empty input both resolve to an empty string.
            if (url.isNullOrEmpty()) {
                return ""
            }

            // With no event, nothing counts as belonging to the current node.
            val isUrlForCurrentNode = config.event?.let { event ->
                url.contains(event.nodeUrl)
            } ?: false
            val isTransactionsUrl = url.contains("/api/")
            val isAbsoluteUrl = url.startsWith("http://") || url.startsWith("https://")
            val isContentUrl = url.startsWith("content://")

            // Absolute URLs of other nodes, API URLs and content URIs are used as they are.
            if (((isUrlForCurrentNode == false) && (isAbsoluteUrl == true))
                || ((isTransactionsUrl == true) && (isAbsoluteUrl == true))
                || isContentUrl
            ) {
                return url
            }

            // Splitting drops empty segments, so leading, trailing or doubled slashes do not
            // change the result.
            val urlParts = url.split("/")
                .filter { it.isNotEmpty() }

            // Other paths are rebuilt from their last two segments for the current event.
            return when {
                // A single segment such as "avatar" comes back as it is.
                urlParts.isEmpty() || urlParts.size < 2 -> url
                else -> {
                    val userId = urlParts[urlParts.size - 2]
                    val assetId = urlParts.last()
                    // With no event, the rebuilt URL is an empty string.
                    config.event?.let { event ->
                        UrlUtil.read(event.nodeUrl, event.eid, userId, assetId)
                    } ?: ""
                }
            }
        }
    }

    /**
     * The handle methods wrap the overridable hooks and report any exception they throw, so a
     * faulty subclass does not break the caller.
     */
    abstract class ImageCallback {

        fun handleLoadingFailed(e: Exception?) {
            try {
                onLoadingFailed(e)
            } catch (exc: Exception) {
                ErrorReporter.report(exc, "Error at processing fail of loading image")
            }
        }

        /**
         * Both hooks default to no-ops, so a subclass overrides only the one it needs.
         */
        open fun onLoadingFailed(e: Exception?) {}

        fun handleLoadingComplete(resource: Drawable?) {
            try {
                onLoadingComplete(resource)
            } catch (exc: Exception) {
                ErrorReporter.report(exc, "Error at processing of source items")
            }
        }

        open fun onLoadingComplete(resource: Drawable?) {}
    }

    /**
     * The deque is public, and it doubles as the lock that create, peek and remove synchronize on.
     */
    @JvmField
    val pendingQueue = ArrayDeque<String>()
    @JvmField
    val preferences: SharedPreferences = preferences
    private val executor: Executor = executor
    @JvmField
    val storageKey = "topic_operation_queue"
    @JvmField
    val separator = ","

    /**
     * The head is returned without being removed; an empty queue gives null.
     */
    fun peek(): String? {
        synchronized(pendingQueue) {
            return pendingQueue.peek()
        }
    }

    /**
     * Only the first matching entry is removed. Persistence is scheduled only when something was
     * actually removed, and execute is called while the lock is still held.
     */
    fun remove(item: Any?): Boolean {
        synchronized(pendingQueue) {
            val needUpdate = pendingQueue.remove(item)
            if (needUpdate) {
                executor.execute(PersistTask(this))
            }
            return needUpdate
        }
    }
}
