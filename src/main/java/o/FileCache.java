/*
 * Holds a cache file, listeners, and a state starting at CacheState.DEFAULT.
 */
package o;

import java.io.File;
import java.util.ArrayList;

public final class FileCache {
    File cacheFile;
    CacheState state = CacheState.DEFAULT;
    ArrayList<CacheListener> listeners = new ArrayList<>();
}
