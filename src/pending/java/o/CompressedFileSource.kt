/*
 * Supplies a file as a gzip-compressed attachment. load reads the whole file through openStream,
 * compresses it in memory via compress, and wraps the bytes with the file name. A missing file, a
 * non-regular file or an IO error all make load return null.
 */
package o

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPOutputStream

class CompressedFileSource(
    private val fileName: String,
    private val contentType: String,
    private val file: File,
) : PayloadSource {
    private fun compress(): ByteArray? {
        // Chunk size for copying; the whole compressed result still sits in memory.
        val buffer = ByteArray(8192)
        return try {
            openStream().use { inputStream ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                        if (inputStream == null) return null

                        var bytesRead: Int

                        // read returns -1 at end of stream; the loop also stops if a read returns
                        // 0.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            gzipOutputStream.write(buffer, 0, bytesRead)
                        }

                        // Writes the gzip trailer before the bytes are taken; without it the
                        // output would be incomplete.
                        gzipOutputStream.finish()
                        byteArrayOutputStream.toByteArray()
                    }
                }
            }
        } catch (e: IOException) {
            // IO failures become null, so load returns null instead of throwing.
            null
        }
    }

    override fun contentType(): String {
        return contentType
    }

    override fun load(): Payloads.Attachment.Content? {
        return compress()?.let {
            Payloads.Attachment.Content.newBuilder().setData(it).setName(fileName).build()
        }
    }

    override fun openStream(): InputStream? {
        // Rejects directories and absent paths before opening.
        return if (file.exists() && file.isFile) {
            try {
                FileInputStream(file)
            } catch (e: FileNotFoundException) {
                null
            }
        } else {
            null
        }
    }
}
