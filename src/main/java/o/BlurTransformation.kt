/*
 * Glide bitmap transformation that draws the source at half size onto a pooled bitmap, lays a
 * translucent white overlay over it, then blurs it with RenderScript's intrinsic blur. transform
 * takes the half-size bitmap from the pool, blurBitmap draws and tints it while holding this
 * instance's lock, and blurRenderScript blurs it in place, destroying its RenderScript objects
 * whether or not the blur succeeds. If RenderScript throws, the tinted but unblurred bitmap is
 * returned.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import java.security.MessageDigest
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource as BitmapResult
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class BlurTransformation(private val context: Context) : BitmapTransformation() {
  override fun transform(
    pool: BitmapPool,
    bitmap: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap? {
    // Half the source size in each dimension, truncated: 401x300 gives 200x150, matching the 0.5
    // canvas scale used when drawing.
    val notDoneBitmap = pool[
        (bitmap.width * 0.5f).toInt(),
        (bitmap.height * 0.5f).toInt(),
        Bitmap.Config.ARGB_8888
    ]
    // Alpha 90 of 255 lays roughly a third of white over the image before the blur.
    return blurBitmap(context, bitmap, notDoneBitmap, Color.argb(90, 255, 255, 255))?.let {
      BitmapResult(it, pool)
    }?.get()
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // Fixed key, so all instances share one cache entry; nothing per instance changes the output.
    messageDigest.update("blur transformation".toByteArray())
  }

  private fun blurBitmap(
    context: Context,
    bitmap: Bitmap?,
    notDoneBitmap: Bitmap,
    overlayColor: Int
  ): Bitmap =
    synchronized(this) {
      if (bitmap == null) {
        return notDoneBitmap
      }
      Canvas(notDoneBitmap).run {
        // Halving the canvas lets the full-size source fill the half-size bitmap.
        scale(0.5f, 0.5f)
        drawBitmap(bitmap, 0f, 0f, Paint().apply { flags = Paint.FILTER_BITMAP_FLAG })
        drawColor(overlayColor)
      }
      try {
        blurRenderScript(context, notDoneBitmap)
      } catch (e: RSRuntimeException) {
        notDoneBitmap
      }
    }

  private fun blurRenderScript(context: Context, notDoneBitmap: Bitmap): Bitmap {
    var renderScript: RenderScript? = null
    var inAllocation: Allocation? = null
    var outAllocation: Allocation? = null
    var blur: ScriptIntrinsicBlur? = null
    try {
      /*
       * Create RenderScript
       */
      renderScript = RenderScript.create(context)
      renderScript.setMessageHandler(RenderScript.RSMessageHandler())

      /*
       * Create an Intrinsic Blur Script using the Renderscript
       */
      inAllocation =
        Allocation.createFromBitmap(
          renderScript,
          notDoneBitmap,
          Allocation.MipmapControl.MIPMAP_NONE,
          1
        )
      outAllocation = Allocation.createTyped(renderScript, inAllocation.type)
      blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

      /*
       * Set the radius of the blur
       */
      blur.setInput(inAllocation)
      // 25 is the largest radius the intrinsic blur accepts.
      blur.setRadius(25f)

      /*
       * Perform the Renderscript
       */
      blur.forEach(outAllocation)
      // The result is copied back into the input bitmap, so the same bitmap is returned.
      outAllocation.copyTo(notDoneBitmap)

      return notDoneBitmap
    } finally {
      renderScript?.destroy()
      inAllocation?.destroy()
      outAllocation?.destroy()
      blur?.destroy()
    }
  }
}
