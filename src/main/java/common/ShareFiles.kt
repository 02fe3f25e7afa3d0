package common

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream

/** A content URI for a file the app shares: androidx's FileProvider (the manifest's provider). */
object FileUriProvider {
    @JvmStatic
    fun uriForFile(context: Context, authority: String, file: File): Uri = FileProvider.getUriForFile(context, authority, file)
}

/** Saves a downloaded image to a file. */
object ImageStore {
    @JvmStatic
    fun save(input: InputStream, filename: String, dir: File): File =
        File(dir, filename).also { file -> input.use { stream -> file.outputStream().use { stream.copyTo(it) } } }
}

/** A link with the spaces that break a request encoded, and without surrounding blanks. */
object UrlSanitizer {
    @JvmStatic
    fun sanitize(url: String): String = url.trim().replace(" ", "%20")
}

/** How a share is started: the app starts the chooser for a result (request 27083). */
object ShareConfig {
    @JvmStatic
    fun isActivityResultEnabled(): Boolean = true
}
