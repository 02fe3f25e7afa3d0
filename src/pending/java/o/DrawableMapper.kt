/*
 * Image transformer that accepts every drawable and rebuilds a bitmap drawable from a bitmap that
 * the pool produces for the requested size, config and pixel options.
 */
package o

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import coil.decode.DataSource
import coil.size.Size

class DrawableMapper(private val pool: BitmapPool) : DrawableTransformer {

  override fun handles(drawable: Drawable): Boolean = true

  override fun key(drawable: Drawable): String? = null

  override suspend fun transform(
      drawable: Drawable,
      size: Size,
      options: TransformOptions
  ): TransformResult? {
    val isBitmapDrawable = drawable.isBitmapDrawable
    return if (isBitmapDrawable) {
      val bitmap = pool.toBitmap(drawable, options.config(), size, options.allowRgb565(), options.premultiplied())
      TransformResult(BitmapDrawable(options.context().resources, bitmap), true, DataSource.MEMORY)
    } else {
      // Any other drawable passes through unchanged.
      TransformResult(drawable, false, DataSource.MEMORY)
    }
  }
}
