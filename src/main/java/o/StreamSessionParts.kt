package o

import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

// What o/StreamSessionResolver names and that the first commit has no body for, written from its use.

/** A streaming session whose start a future waits for: [StreamSessionResolver] hands it the future's completer. */
class StreamSession {
    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}

/** Whether the platform's ImageDecoder (API 28) can decode images. */
object ImageDecoderSupport {
    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

/** Reads an image stream's EXIF tags (androidx ExifInterface). */
class ExifReader(stream: InputStream?) {
    private val exif = ExifInterface(stream ?: throw java.io.IOException("No image stream"))

    /** The tag's whole-number value, or [defaultValue] when the image has none. */
    fun readInt(tag: String, defaultValue: Int): Int = exif.getAttributeInt(tag, defaultValue)
}
