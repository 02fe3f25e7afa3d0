/*
 * Starts transcoding a video into a file at half the given width and height, then returns the
 * transcoder's output file. The two overloads differ only in the source, a URL string or a Context
 * with a Uri, and pass null for the arguments they do not use. A URISyntaxException is logged and
 * produces a null result.
 */
package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException

object VideoConversionHelper {
    @JvmStatic
    fun convertVideo(
        inputUrl: String,
        outputPath: String,
        linkId: String,
        videoWidth: Int,
        videoHeight: Int
    ): File? {
        return try {
            // Integer division halves the size, so 1920x1081 becomes 960x540, and the boolean
            // result only chooses which message gets logged.
            if (VideoTranscoder.getInstance()
                    .transcode(null, null, inputUrl, File(outputPath), linkId, videoWidth / 2, videoHeight / 2, 0)
            ) {
                AppLogger.log("Video Conversion Complete")
            } else {
                AppLogger.log("Video conversion in progress")
            }
            VideoTranscoder.outputFile
        } catch (e: URISyntaxException) {
            AppLogger.log(e)
            null
        }
    }

    @JvmStatic
    fun convertVideo(
        context: Context,
        inputUrl: Uri,
        outputPath: String,
        linkId: String,
        videoWidth: Int,
        videoHeight: Int
    ): File? {
        return try {
            if (VideoTranscoder.getInstance()
                    .transcode(context, inputUrl, null, File(outputPath), linkId, videoWidth / 2, videoHeight / 2, 0)
            ) {
                AppLogger.log("Video Conversion Complete")
            } else {
                AppLogger.log("Video conversion in progress")
            }
            VideoTranscoder.outputFile
        } catch (e: URISyntaxException) {
            AppLogger.log(e)
            null
        }
    }
}
