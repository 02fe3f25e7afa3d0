/*
 * Wraps an in-memory bitmap in a bitmap drawable using the context's resources and marks the
 * result as coming from memory. Every bitmap is accepted, and none gets a cache key.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.decode.DataSource
import coil.size.Size

class ImageLoaderBitmapSource : DataFetcher<Bitmap> {
    override fun cacheKey(bitmap: Bitmap): String? {
        return null
    }

    override fun handles(bitmap: Bitmap): Boolean {
        return true
    }

    override suspend fun fetch(
        data: Bitmap,
        size: Size,
        options: FetchOptions
    ): Any {
        return DrawableResult(BitmapDrawable(options.context.resources, data), false, DataSource.MEMORY)
    }
}
