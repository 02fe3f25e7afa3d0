/*
 * Declares a closeable, flushable sink that takes a byte count from an okio buffer, exposes a
 * timeout and reports I/O failures as IOException.
 */
package app

import okio.Buffer as DataBuffer
import okio.Timeout as SinkTimeout

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

public interface DataSink : Closeable, Flushable {
    @Throws(IOException::class)
    override fun close()

    @Throws(IOException::class)
    override fun flush()

    public fun timeout(): SinkTimeout

    @Throws(IOException::class)
    public fun write(buffer: DataBuffer, count: Long)
}
