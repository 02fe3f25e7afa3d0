package o;

/**
 * This interface does not say whether the returned array is shared or copied.
 */
public interface ByteArraySource {

    /**
     * @return the content as a byte array
     */
    byte[] getBytes();
}
