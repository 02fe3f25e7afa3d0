/*
 * Declares a store that hands out bitmaps by width, height and config, and takes them back. It can
 * describe bitmaps and requests, and its factory picks one of two implementations by API level.
 */
package core

import android.graphics.Bitmap
import android.os.Build

interface BitmapStore {
    fun describeBitmap(bitmap: Bitmap): String
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun take(): Bitmap
    fun describeRequest(width: Int, height: Int, config: Bitmap.Config): String
    fun put(bitmap: Bitmap)

    companion object Factory {
        // Picks the implementation that suits the running API level.
        @JvmStatic
        fun create(): BitmapStore =
            if (Build.VERSION.SDK_INT >= 19) ModernBitmapStore() else LegacyBitmapStore()
    }
}
