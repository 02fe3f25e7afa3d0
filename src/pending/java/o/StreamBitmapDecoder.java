/*
 * Decodes an InputStream into a Bitmap through a BitmapDownsampler. Each call buffers the stream
 * in a RecyclableBufferedInputStream unless it already is one. It then wraps it in a pooled
 * ExceptionCapturingStream and a MarkLimitedStream, and passes a StreamCallback that reports read
 * errors captured during decoding. Afterwards the capturing stream is cleared and returned to its
 * pool, and any buffer created here is released.
 */
package o;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class StreamBitmapDecoder implements DataDecoder {
    private final BitmapDownsampler downsampler;
    private final BufferPool byteArrayPool;

    public StreamBitmapDecoder(BitmapDownsampler downsampler, BufferPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    // Every stream source is accepted.
    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        // The source must be an InputStream; any other object makes the cast throw
        // ClassCastException.
        return decodeStream((InputStream) source, width, height, options);
    }

    private DecodedResource<Bitmap> decodeStream(InputStream source, int width, int height, DecodeOptions options) throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream;
        boolean ownsStream;
        // A stream that is already buffered is reused as is and not released here.
        if (source instanceof RecyclableBufferedInputStream) {
            recyclableBufferedInputStream = (RecyclableBufferedInputStream) source;
            ownsStream = false;
        } else {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(source, this.byteArrayPool);
            ownsStream = true;
        }
        ExceptionCapturingStream exceptionStream = ExceptionCapturingStream.obtain(recyclableBufferedInputStream);
        MarkLimitedStream markStream = new MarkLimitedStream(exceptionStream);
        StreamCallback callback = new StreamCallback(recyclableBufferedInputStream, exceptionStream);
        try {
            BitmapDownsampler downsampler = this.downsampler;
            return downsampler.decode(new ImageSource.StreamSource(markStream, downsampler.headerParsers, downsampler.arrayPool), width, height, options, callback);
        } finally {
            // Both fields are cleared before the object returns to the shared pool, so a reused
            // instance carries no old stream or error; the offer is made under the pool's lock
            // because other decodes share it.
            exceptionStream.exception = null;
            exceptionStream.wrapped = null;
            Queue<ExceptionCapturingStream> pool = ExceptionCapturingStream.POOL;
            synchronized (pool) {
                pool.offer(exceptionStream);
            }
            if (ownsStream) {
                recyclableBufferedInputStream.release();
            }
        }
    }

    static final class StreamCallback implements BitmapDownsampler.Callbacks {
        private final RecyclableBufferedInputStream stream;
        private final ExceptionCapturingStream state;

        StreamCallback(RecyclableBufferedInputStream recyclableBufferedInputStream, ExceptionCapturingStream exceptionStream) {
            this.stream = recyclableBufferedInputStream;
            this.state = exceptionStream;
        }

        // Raises the mark limit to the current buffer size.
        @Override
        public final void onObtainBounds() {
            RecyclableBufferedInputStream recyclableBufferedInputStream = this.stream;
            // Locking the stream keeps the limit change from interleaving with other code
            // synchronized on it.
            synchronized (recyclableBufferedInputStream) {
                recyclableBufferedInputStream.marklimit = recyclableBufferedInputStream.buf.length;
            }
        }

        @Override
        public final void onDecodeComplete(BitmapStore bitmapStore, Bitmap bitmap) throws IOException {
            IOException exception = this.state.exception;
            if (exception != null) {
                // A captured read error wins over the decode result: any bitmap produced is handed
                // back to bitmapStore before the error is rethrown, so it is not lost.
                if (bitmap != null) {
                    bitmapStore.put(bitmap);
                }
                throw exception;
            }
        }
    }
}
