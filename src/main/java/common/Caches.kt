package common

import android.util.LruCache

/** The caches the helpers keep: the platform's LRU cache, bounded by entry count. */
object Caches {
    class BoundedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)
}
