/*
 * Converts an InputStream into a ByteBuffer and wraps it as an ImageDecoder.Source. That source
 * then goes to an ImageSourceDecoder with the target sizes and options.
 */
package o;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamDecoder implements ResourceDecoder {
    private final ImageSourceDecoder sourceDecoder = new ImageSourceDecoder();

    @Override
    public final boolean handles(Object inputStream, DecodeOptions decodeOptions) {
        // Claims every input, so a non-InputStream argument fails only at the cast in decode.
        return true;
    }

    @Override
    public final DecodedResource decode(Object inputStream, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(InputStreams.toByteBuffer((InputStream) inputStream));
        return this.sourceDecoder.decode(source, i, i2, decodeOptions);
    }
}
