/*
 * Loads images from the app's assets for file URIs whose first path segment is android_asset. It
 * opens the rest of the path through the asset manager and returns the stream as a disk-sourced
 * result, with a MIME type guessed from the path. The whole URI string is the cache key. A nested
 * runnable starts a work spec through a controller's processor.
 */
package o

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.WorkerParameters
import coil.decode.DataSource
import coil.size.Size

class AssetUriFetcher(private val context: Context) : DataFetcher<Uri> {

    override fun cacheKey(uri: Uri): String {
        return uri.toString()
    }

    override fun handles(uri: Uri): Boolean {
        return uri.scheme == "file" && ImageUtils.getFirstPathSegment(uri) == "android_asset"
    }

    class StartWorkRunnable : Runnable {
        private var workManager: WorkController? = null
        private var runtimeExtras: WorkerParameters.RuntimeExtras? = null
        private var workSpecId: String? = null

        constructor(workManager: WorkController?, str: String?, runtimeExtras: WorkerParameters.RuntimeExtras?) {
            this.workManager = workManager
            workSpecId = str
            this.runtimeExtras = runtimeExtras
        }

        override fun run() {
            // Fails with a null-pointer exception if the controller passed in was null.
            workManager!!.processor.startWork(workSpecId, runtimeExtras)
        }
    }

    override suspend fun fetch(
        data: Uri,
        size: Size,
        options: FetchOptions
    ): Any {
        val path = data.pathSegments.drop(1).joinToString("/")
        val open =
            context.assets.open(path)
        return SourceResult(
            BufferedDataStreamImpl(IoUtils.source(open)),
            ImageUtils.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), path),
            DataSource.DISK
        )
    }
}
