/*
 * Builds a directory-backed disk cache from a pluggable directory provider, creating the directory
 * on demand.
 */
package o;

import java.io.File;

public class DiskLruCacheFactory implements DiskCache.Factory {
   private final long maxSize;
   private final CacheDirectoryProvider cacheDirectoryProvider;

   public DiskLruCacheFactory(final CacheDirectoryProvider cacheDirectoryProvider, final long maxSize) {
      // The size argument is not used; the cache is always limited to 250 MB.
      this.maxSize = 262144000L;
      this.cacheDirectoryProvider = cacheDirectoryProvider;
   }

   @Override
   public final DiskCache build() {
      // Returns null instead of a cache when the provider gives no directory, or when the
      // directory is missing and mkdirs fails, for example because a plain file sits at that path.
      final File cacheDir = this.cacheDirectoryProvider.getCacheDirectory();
      if (cacheDir == null) {
         return null;
      } else if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
         return null;
      } else {
         final long maxSize = this.maxSize;
         return new DiskCaches.DirectoryDiskCache(cacheDir, maxSize);
      }
   }

   public interface CacheDirectoryProvider {
      File getCacheDirectory();
   }
}
