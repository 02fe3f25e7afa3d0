/*
 * Turns an image source's raw bytes into a Bitmap inside a Callable, which reports any decoding
 * failure as an IOException; the decoder itself only holds a nullable url.
 */
package o

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.IOException
import java.util.concurrent.Callable
import o.UrlImageSource as ImageSource

class BitmapDecoder : AbstractDecoder() {

    var url: String? = null

    class DecodeTask(private val source: ImageSource) : Callable<Bitmap> {

        @Throws(IOException::class)
        override fun call(): Bitmap {
            val bytes = source.bytes()
            val bitmap =
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            // BitmapFactory returns null for bytes it cannot decode, so that case becomes an
            // IOException naming the source url.
            if (bitmap == null) {
                throw IOException("Failed to decode image: " + source.url.toString())
            }
            return bitmap
        }
    }
}
