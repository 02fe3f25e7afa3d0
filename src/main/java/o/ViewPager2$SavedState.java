package o;

import java.util.Iterator;

/**
 * Key/value store of strings that can be saved to and loaded from a byte array.
 */
public interface ViewPager2$SavedState {
    /**
     * Saves the bundle as a byte array.
     */
    byte[] save();

    /**
     * Loads the bundle from a byte array.
     */
    void load(byte[] data);

    /**
     * Whether or not a key exists already.
     *
     * @return True if so, false otherwise.
     */
    boolean contains(String key);

    /**
     * Stores the key/value pair.
     */
    void put(String key, String value);

    /**
     * Retrieves the value associated with the key.
     */
    String get(String key);

    /**
     * Gets an iterator of the keys currently in this bundle.
     */
    Iterator<String> keys();
}
