/*
 * Writes data in gzip form to the wrapped sink. The header goes into the buffer at construction.
 * Each write first adds the raw bytes to a CRC32 and then passes them on to be deflated. Close
 * finishes the deflater and appends the checksum and input length, so it must be the last call,
 * and a second close does nothing.
 */
package o

import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.min

class CompressingSink(sink: DataSink): DataSink {
    private val buffer: BufferedDataSink = BufferedDataSink(sink)
    /**
     * -1 chooses the default level, and true means raw deflate with no zlib wrapper, because gzip
     * writes its own header and trailer.
     */
    private val deflater: Deflater = Deflater(-1, true)
    private val deflaterSink = DeflatingSink(buffer, deflater)
    private val crc = CRC32()
    private var closed: Boolean = false

    init {
        // write gzip header
        with(buffer.buffer) {
            writeShort(8075) // Magic number
            writeByte(8) // Compression method
            writeByte(0) // Flags
            writeInt(0) // Modification Time = 0
            writeByte(0) // Extra Flags
            writeByte(0) // OS
        }
    }

    override fun write(source: SegmentBuffer, byteCount: Long) {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        if (byteCount == 0L) return

        var head: BufferSegment = source.head!!
        var remaining = byteCount
        while (remaining > 0L) {
            val toCopy = min(remaining, (head.limit - head.pos).toLong()).toInt()

            // The CRC reads the segments in place without using them up, so deflaterSink still
            // receives all byteCount bytes afterwards.
            crc.update(head.data, head.pos, toCopy)
            remaining -= toCopy.toLong()

            head = head.next!!
        }
        deflaterSink.write(source, byteCount)
    }

    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): IoTimeout = buffer.timeout()

    override fun close() {
        if (closed) return
        // The first failure among finishing, ending the deflater and closing the buffer is kept
        // and thrown only after all three have run. This way the deflater and buffer are released
        // even when finishing fails.
        var thrown: Throwable? = null
        try {
            deflaterSink.deflater.finish()
            deflaterSink.deflate(false)
            buffer.writeIntLe(crc.value.toInt())
            buffer.writeIntLe(deflater.bytesRead.toInt())
        } catch (e: Throwable) {
            thrown = e
        }
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) {
                thrown = e
            }
        }
        try {
            buffer.close()
        } catch (e: Throwable) {
            if (thrown == null) {
                thrown = e
            }
        }
        closed = true
        if (thrown != null) {
            throw thrown
        }
    }
}
