/*
 * Holds a non-null byte array as a data resource whose size is its length in bytes.
 */
package o;

import java.util.Objects;

public final class ByteArrayResource implements DataResource<byte[]> {
    private final byte[] value;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        // Keeps the caller's array itself, so later changes to it show through get().
        this.value = bytes;
    }

    @Override
    public final Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    public final int getSize() {
        return this.value.length;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final void recycle() {
    }
}
