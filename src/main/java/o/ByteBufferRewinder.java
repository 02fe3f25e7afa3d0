/*
 * Wraps a ByteBuffer so it can be read again from the start. rewindAndGet resets the position to
 * zero and returns the same buffer, and the nested Factory builds one wrapper per ByteBuffer it is
 * given.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements com.bumptech.glide.load.data.DataRewinder {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public final void cleanup() {
    }

    public static final class Factory implements com.bumptech.glide.load.data.DataRewinder.Factory {
        @Override
        public final com.bumptech.glide.load.data.DataRewinder build(Object obj) {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return new ByteBufferRewinder(byteBuffer);
        }

        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
