package o

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URI

/**
 * Stand-in (not the app's own code): the video transcoding engine that o.VideoConversionHelper
 * drives. A codec-driven transcoder is an engine that is not rebuilt here: it checks the source
 * (a bad URL throws URISyntaxException, as the helper expects), names the output file, and reports
 * the conversion as still in progress (false); it writes no frames.
 */
class VideoTranscoder private constructor() {
    fun transcode(
        context: Context?, inputUri: Uri?, inputUrl: String?, output: File, linkId: String,
        width: Int, height: Int, rotation: Int
    ): Boolean {
        inputUrl?.let { URI(it) }
        outputFile = output
        return false
    }

    companion object {
        private val instance = VideoTranscoder()

        @JvmStatic
        fun getInstance(): VideoTranscoder = instance

        /** The file the last transcoding writes to. */
        @JvmStatic
        var outputFile: File? = null
    }
}
