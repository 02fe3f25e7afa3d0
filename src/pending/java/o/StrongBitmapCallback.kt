/*
 * Forwards each put to the strong cache together with the bitmap's allocation size; lookups return
 * null and trim requests do nothing.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal class StrongBitmapCallback(private val target: StrongBitmapCache) : BitmapCallback {
	override fun onGet(key: MemoryCache.Key): BitmapMemoryCache.CacheValue? {
		return null
	}

	override fun onPut(key: MemoryCache.Key, bitmap: Bitmap, allowOverwrite: Boolean) {
		target.putBitmap(key, bitmap, allowOverwrite, BitmapUtils.allocationSize(bitmap))
	}

	override fun onTrimMemory(level: Int) {}
}
