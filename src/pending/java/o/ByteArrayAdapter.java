/*
 * Adapts plain byte arrays for an array pool: it reports their length, allocates new ones, tags
 * them ByteArrayPool and counts one byte per element.
 */
package o;

public final class ByteArrayAdapter implements PoolArrayAdapter<byte[]> {
    @Override
    public final int getArrayLength(Object array) {
        return ((byte[]) array).length;
    }

    @Override
    public final Object newArray(int length) {
        return new byte[length];
    }

    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public final int getElementSizeInBytes() {
        return 1;
    }
}
