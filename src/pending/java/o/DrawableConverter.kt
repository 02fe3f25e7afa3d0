/*
 * Turns a drawable into a bitmap with a requested config and target size. A bitmap drawable's own
 * bitmap is returned as is when its config matches and its size is acceptable. Otherwise the
 * drawable is drawn onto a pooled bitmap whose size comes from the scale computation. A small
 * nested holder keeps two nullable strings.
 */
package o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.size.OriginalSize
import coil.size.Scale
import coil.size.Size

class DrawableConverter(private val bitmapPool: BitmapPool) {

    fun convert(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size,
        scale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        // Reuse the drawable's own bitmap when it already matches the requested config and size
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (isConfigValid(bitmap, config) && isSizeValid(allowInexactSize, size, bitmap, scale)) {
                return bitmap
            }
        }
        var mutate = drawable.mutate()
        val width = ImageUtils.getWidth(mutate)
        // A non-positive intrinsic width or height falls back to 512 pixels on that side before
        // scaling. For example, a color drawable with no intrinsic size is scaled from 512x512.
        val s = if (width > 0) width else 512
        val height = ImageUtils.getHeight(mutate)
        val s2 = if (height > 0) height else 512
        val pixelSize = ScaleUtils.computePixelSize(s, s2, size, scale)
        val intValue = pixelSize.width
        val intValue2 = pixelSize.height
        val createBitmap = this.bitmapPool.get(intValue, intValue2, BitmapConfigs.toSoftware(config))
        // getBounds() returns the live rect, so its values are saved before it is changed
        val bounds = mutate.bounds
        val i = bounds.left
        val i2 = bounds.top
        val i3 = bounds.right
        val i4 = bounds.bottom
        // Bounds equal to the bitmap size make the drawing fill the whole bitmap. The old bounds
        // are put back afterwards, so the drawable is left with the bounds it had before.
        mutate.setBounds(0, 0, intValue, intValue2)
        mutate.draw(Canvas(createBitmap))
        mutate.setBounds(i, i2, i3, i4)
        return createBitmap
    }

    class StringPair {
        @JvmField
        var first: String? = null
        @JvmField
        var second: String? = null

        private constructor() {}

        constructor(str: String?, str2: String?) {
            this.first = str
            this.second = str2
        }
    }

    companion object {
        private fun isConfigValid(bitmap: Bitmap, config: Bitmap.Config): Boolean {
            // The requested config goes through the same toSoftware mapping used when allocating,
            // so reuse and allocation agree on the config.
            return bitmap.config == BitmapConfigs.toSoftware(config)
        }

        private fun isSizeValid(allowInexactSize: Boolean, size: Size, bitmap: Bitmap, scale: Scale): Boolean {
            // Any size is accepted when inexact sizes are allowed or the original size was
            // requested. Otherwise the size computed from the bitmap's own dimensions must equal
            // the requested size exactly.
            return allowInexactSize || size is OriginalSize || size == ScaleUtils.computePixelSize(
                bitmap.width,
                bitmap.height,
                size,
                scale
            )
        }
    }
}
