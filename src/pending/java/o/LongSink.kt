/*
 * Sink whose write appends byteCount to the source buffer as a little-endian long; flush and close
 * do nothing.
 */
package o

import java.io.EOFException

class LongSink : Sink {

    @Throws(EOFException::class)
    override fun write(source: Buffer, byteCount: Long) {
        source.writeLongLe(byteCount)
    }

    override fun flush() {}

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {}
}
