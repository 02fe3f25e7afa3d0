package o

import java.io.File
import java.io.InputStream
import okio.BufferedSink
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

/** A buffered output under the name its callers use: okio's BufferedSink. */
typealias BufferedOutput = BufferedSink

/** Buffers the sink. */
fun BufferedOutputImpl(sink: Sink): BufferedOutput = sink.buffer()

/** okio's sinks and sources under the names their callers use. */
object StreamIo {
    @JvmStatic
    fun fileSink(file: File, append: Boolean): Sink = file.sink(append)

    @JvmStatic
    fun source(input: InputStream): Source = input.source()
}
