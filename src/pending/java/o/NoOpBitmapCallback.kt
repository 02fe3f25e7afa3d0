/*
 * Bitmap callback that keeps nothing: every lookup returns null, and puts and memory trims are
 * ignored.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

internal object NoOpBitmapCallback : BitmapCallback {
	override fun onGet(key: MemoryCache.Key): BitmapMemoryCache.CacheValue? {
		return null
	}

	override fun onPut(key: MemoryCache.Key, bitmap: Bitmap, allowOverwrite: Boolean) {}

	override fun onTrimMemory(level: Int) {}
}
