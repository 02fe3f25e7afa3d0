package o

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Gives a file path for a picked file: the path of a file: uri, or for a content: uri the path of
 * a copy in the cache directory.
 */
object FileNameResolver {
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") {
            return uri.path ?: throw IllegalArgumentException("No path in $uri")
        }
        val name = uri.lastPathSegment?.substringAfterLast('/') ?: "upload"
        val copy = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "Can't read $uri" }
            copy.outputStream().use { input.copyTo(it) }
        }
        return copy.path
    }
}
