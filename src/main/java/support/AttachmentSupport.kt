package support

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.prirero.android.utils.RenderValues
import common.AppLog
import common.MainApplication
import common.ServiceLocator
import o.PlayerController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

/** The attachment block's image views. */
typealias AppImageView = ImageView

/** The attachment block's video view: the app's player view. */
typealias PlayerView = lib.PlayerView

/** The attachment block's video player. */
typealias VideoController = PlayerController

object VideoControllerFactory {
    @JvmStatic
    fun newVideoController(): VideoController = PlayerController(MainApplication.instance)
}

/** The app's scope and texts under the names the attachment block uses. */
object AppComponents {
    @JvmStatic
    val instance: AppComponents get() = this

    val appScope get() = ServiceLocator.applicationScope

    @JvmStatic
    fun localizedStrings(): LocalizedStrings = LocalizedStrings

    object LocalizedStrings {
        fun text(key: String): String = ServiceLocator.translator().translate(key)
    }
}

object ContextProvider {
    @JvmStatic
    fun currentContext(): Context = MainApplication.instance
}

/** Picked and captured images: read, compressed to JPEG, kept in the cache, and views drawn into bitmaps. */
object BitmapHelper {
    @JvmStatic
    fun loadBitmap(resolver: ContentResolver, uri: Uri, mutable: Boolean): Bitmap {
        val options = BitmapFactory.Options().apply { inMutable = mutable }
        return resolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Not an image: $uri")
    }

    @JvmStatic
    fun compressJpeg(bitmap: Bitmap): ByteArrayOutputStream =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }

    /** Writes [input] to the app's cache under [name] and returns the file's path. */
    @JvmStatic
    fun saveToCache(input: InputStream, name: String?): String {
        val file = File(MainApplication.instance.cacheDir, name ?: "attachment.jpg")
        file.outputStream().use { input.copyTo(it) }
        return file.absolutePath
    }

    @JvmStatic
    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}

/** Picked videos: their length, a frame for the thumbnail, and their path. */
object MediaUtils {
    private fun <T> read(uri: Uri?, block: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(MainApplication.instance, uri)
            return block(retriever)
        } finally {
            retriever.release()
        }
    }

    @JvmStatic
    fun isVideoTooLong(uri: Uri, maxMillis: Long): Boolean =
        read(uri) { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L } > maxMillis

    @JvmStatic
    fun extractVideoThumbnail(uri: Uri?): Bitmap? = read(uri) { it.frameAtTime }

    @JvmStatic
    fun resolveVideoPath(uri: Uri?): String? = uri?.path
}

object UriHelper {
    /** The picked image's path, or the URI itself where it has none. */
    @JvmStatic
    fun resolveImageUri(context: Context, uri: Uri): String = uri.path ?: uri.toString()
}

fun View.activityOf(): FragmentActivity? = FragmentManager.findFragment<Fragment>(this).activity

/** The nearest fragment of type [T] that holds this view. */
inline fun <reified T : Fragment> View.fragmentOf(): T {
    var fragment: Fragment? = FragmentManager.findFragment(this)
    while (fragment != null && fragment !is T) fragment = fragment.parentFragment
    return fragment as T
}

fun applyRenderValues(text: String, values: RenderValues): String = o.TemplateHelper.render(text, values)

fun loadImage(url: String?, imageView: ImageView) = common.ImageLoader.loadImage(url, imageView, null)

fun logException(e: Throwable) = AppLog.logException(e)

/** Runs [block] on a tap, leaving out taps within [millis] of the last one run. */
fun View.runAfterDelay(millis: Long, block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= millis) {
            last = now
            block()
        }
    }
}
