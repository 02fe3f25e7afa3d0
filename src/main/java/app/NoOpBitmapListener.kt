/*
 * Implements BitmapListener with callbacks that do nothing and an accept that rejects every
 * bitmap.
 */
package app

import android.graphics.Bitmap

object NoOpBitmapListener : BitmapListener {
    override fun onStart(bitmap: Bitmap) {
    }

    override fun onLoad(bitmap: Bitmap, error: Boolean) {
    }

    override fun accept(value: Bitmap): Boolean {
        return false
    }
}
