package o

import okio.Buffer as DataBuffer
import okio.Timeout as SourceTimeout

import java.io.Closeable
import java.io.IOException

/**
 * A closeable source of bytes.
 */
interface ReadableSource : Closeable {
    /**
     * Reads up to `byteCount` bytes from this source into `sink`.
     */
    @Throws(IOException::class)
    fun read(sink: DataBuffer, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): SourceTimeout

    /** Closes this source and releases the resources held by this source.  */
    @Throws(IOException::class)
    override fun close()
}
