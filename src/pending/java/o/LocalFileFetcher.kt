/*
 * Fetches local files for image loading: it opens a buffered source on the file and guesses a MIME
 * type from its extension.
 */
package o

import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.size.Size
import java.io.File

/** A [DataFetcher] for [File] data. */
internal class LocalFileFetcher(
    private val addLastModifiedToFileCacheKey: Boolean
) : DataFetcher<File> {

    override fun key(data: File): String {
        // With the flag set, a file at /a.png modified at 1000 gets key "/a.png:1000", so a
        // changed file gets a new key.
        return if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
    }

    override suspend fun fetch(
        data: File,
        size: Size,
        options: FetchOptions
    ): FetchResult {
        val source = data.openSource()
            .buffer()

        // Returns null for an unknown or empty extension, and the result carries a null MIME type.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.extension)

        return SourceResult(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource.DISK
        )
    }

    /**
     * Every File is accepted.
     */
    override fun handles(data: File): Boolean {
        return true
    }
}
