/*
 * Supplies a disk cache factory rooted at an image_manager_disk_cache folder under the context's
 * cache directory, with a 262144000-byte (250 MiB) limit.
 */
package o;

import android.content.Context;

import java.io.File;

public final class DefaultDiskCacheFactory extends DiskLruCacheFactory {
   public DefaultDiskCacheFactory(final Context context) {
      this(context, "image_manager_disk_cache");
   }

   private DefaultDiskCacheFactory(final Context context, final String cacheName) {
      super(new DiskLruCacheFactory.CacheDirectoryProvider() {
         @Override
         public final File getCacheDirectory() {
            final File cacheDir = context.getCacheDir();
            // No cache directory yields null, so build returns no cache; a null name would use the
            // cache directory itself.
            if (cacheDir == null) {
               return null;
            } else {
               return (File)(cacheName != null ? new File(cacheDir, cacheName) : cacheDir);
            }
         }
      }, 262144000L);
   }
}
