/*
 * Decoder contract: handles says whether an input with its options is accepted, and decode
 * produces a DecodedResource from it.
 */
package o;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    DecodedResource<Z> decode(T t, int i, int i2, DecodeOptions decodeOptions) throws IOException;

    boolean handles(T t, DecodeOptions decodeOptions) throws IOException;
}
