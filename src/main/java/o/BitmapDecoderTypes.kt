package o

import common.ServiceLocator
import okhttp3.Request
import java.io.IOException

/** The base of the image decoders (o.BitmapDecoder). */
abstract class AbstractDecoder

/**
 * An image at a URL (o.BitmapDecoder's `ImageSource`, a name the camera's image holds): its bytes are
 * downloaded by the app's HTTP client; a failed answer throws.
 */
class UrlImageSource(val url: String) {

    @Throws(IOException::class)
    fun bytes(): ByteArray =
        ServiceLocator.httpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + ": " + url)
            response.body?.bytes() ?: ByteArray(0)
        }
}
