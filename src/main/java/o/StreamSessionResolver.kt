/*
 * Links a StreamSession to a CallbackToFutureAdapter future by storing the adapter's completer on
 * the session, and collects bitmap helpers in its companion. decodeBitmap decodes a content URI
 * with ImageDecoder or MediaStore, depending on ImageDecoderSupport.isAvailable(). It then gets a
 * rotation from readRotation, which tries EXIF through streamRotation and falls back to the media
 * store orientation column. It shrinks or enlarges the image with scaleBitmap and rotates the
 * result. The other helpers convert drawables and views to bitmaps, compress to JPEG, and write a
 * stream into the app cache directory.
 */
package o

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Objects

/**
 * Resolver whose attachCompleter hands the adapter's completer to the session, so the session can
 * complete the future later.
 */
class StreamSessionResolver : CallbackToFutureAdapter.Resolver<Any?> {
    constructor(session: StreamSession?) {
        this.session = session
    }

    /**
     * Leaves session null, so session must be assigned before the adapter calls attachCompleter,
     * or the !! there throws NullPointerException.
     */
    constructor()

    @JvmField
    var session: StreamSession? = null

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val session = session
        session!!.completer = completer
        // The adapter uses the returned string as the future's debug label.
        return "StartStreamingFuture[session=$session]"
    }

    companion object {
        @JvmStatic
        fun compressJpeg(bitmap: Bitmap): ByteArrayOutputStream {
            val baos = ByteArrayOutputStream()
            // Quality 60 on the 0 to 100 JPEG scale; the bytes are in the returned stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos)
            return baos
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null) {
                return null
            }
            // A BitmapDrawable that already holds a bitmap returns that same bitmap without
            // drawing. Drawables whose intrinsic width or height is not positive, such as -1, are
            // drawn into a 1x1 bitmap instead.
            val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            } else if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(bitmap)
            // Stretches the drawable over the whole bitmap; this leaves the drawable's bounds
            // changed after the call.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        @JvmStatic
        fun viewToBitmap(view: View): Bitmap {
            // Captures the whole root view, not only the given view; the cache is copied before it
            // is turned off again.
            val rootView = view.rootView
            rootView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rootView.drawingCache)
            rootView.isDrawingCacheEnabled = false
            return bitmap
        }

        @JvmStatic
        @Throws(BitmapDecoderException::class)
        fun decodeBitmap(
            cr: ContentResolver,
            uri: Uri,
            isHighRes: Boolean,
        ): Bitmap {
            // A URI without a path fails here with NullPointerException, before any decoding.
            Objects.requireNonNull(uri.path, "URI Path should not be null")

            var bitmap: Bitmap? = null
            try {
                bitmap = if (ImageDecoderSupport.isAvailable()) {
                    ImageDecoder.decodeBitmap(ImageDecoder.createSource(cr, uri))
                } else {
                    MediaStore.Images.Media.getBitmap(cr, uri)
                }
            } catch (e: IOException) {
                Logger.log(e)
                bitmap = null
            }
            if (bitmap == null) {
                throw BitmapDecoderException(uri.toString())
            }

            // Get orientation of camera for the image
            val matrix = Matrix().apply {
                // readRotation yields 0, 90, 180 or 270 degrees.
                preRotate(readRotation(uri).toFloat())
            }

            // Scale bitmap based on max dimensions (and rotate)
            val scaledBitmap = scaleBitmap(bitmap)
            return Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height,
                matrix,
                false
            )
        }

        private fun readRotation(uri: Uri): Int {
            var rotation = 0
            try {
                // The URI is opened a second time because streamRotation closes its stream. Only
                // the -1 result (orientation tag 0 or missing) reaches the media store query. A
                // read error returns 0 and skips that fallback.
                if (streamRotation(AppContext.context.contentResolver.openInputStream(uri)) >= 0) {
                    return streamRotation(AppContext.context.contentResolver.openInputStream(uri))
                }

                // Fall back to the orientation column of the media store
                val context: Context = AppContext.context
                // Builds the projection {"_data", "orientation"}; only the orientation column is
                // read.
                val filePathColumnString = Array(2) { "_data" }
                filePathColumnString[1] = "orientation"
                val cursor = context.contentResolver.query(
                    uri,
                    filePathColumnString,
                    null,
                    null,
                    null
                )
                if (cursor != null) {
                    try {
                        cursor.moveToFirst()
                        rotation =
                            cursor.getInt(cursor.getColumnIndex(filePathColumnString[1]))
                    } finally {
                        cursor.close()
                    }
                }
            } catch (e: FileNotFoundException) {
                // It failed, do nothing
            }
            return rotation
        }

        private fun streamRotation(stream: InputStream?): Int {
            return try {
                val exif = ExifReader(stream)
                val orientation = exif.readInt("Orientation", 0)
                // EXIF 6 maps to 90, 3 to 180 and 8 to 270. A 0 value becomes the -1 marker for
                // readRotation. Every other value, including 1 and the mirrored codes 2, 4, 5 and
                // 7, gives 0.
                if (orientation == 0) -1 else if (orientation == 6) 90 else if (orientation == 3) 180 else if (orientation == 8) 270 else 0
            } catch (e: IOException) {
                // A failed EXIF read counts as no rotation rather than as a missing tag.
                0
            } finally {
                try {
                    // The stream is always closed here, so each caller must pass a fresh stream.
                    stream?.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
        }

        /**
         * Saves an file to Android Cache directory. It returns the file location. Will throw an
         * exception if it doesn't work.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun saveToCache(stream: ByteArrayInputStream?, fileName: String): String {
            try {
                val context: Context = AppContext.context
                // Uses the external cache when external storage is mounted, otherwise the internal
                // cache.
                val path: File? =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        context.externalCacheDir
                    } else {
                        context.cacheDir
                    }
                return CommonUtils.writeToFile(
                    stream,
                    fileName,
                    path
                ).absolutePath
            } catch (e: Exception) {
                val message = "Unable to send image $fileName"
                Logger.log(e, message)
                throw IllegalArgumentException(message, e)
            } finally {
                IOUtils.closeQuietly(stream)
            }
        }

        /**
         * Scales a bitmap so that its longer side is 1200 pixels, keeping its aspect ratio
         */
        @JvmStatic
        fun scaleBitmap(image: Bitmap?): Bitmap {
            // A null bitmap throws NullPointerException with this message.
            Objects.requireNonNull(image, "Bitmap to scale is NULL!")
            val width = image!!.width
            val height = image.height
            val aspectRatio = width / height.toDouble()
            val finalWidth: Int
            val finalHeight: Int
            // The longer side becomes 1200 and the other side is truncated. For example, 3000x4000
            // has ratio 0.75 and becomes 900x1200, while 600x400 is enlarged to 1200x800. A square
            // image takes the else branch and becomes 1200x1200.
            if (height > width) {
                finalWidth = (1200.0 * aspectRatio).toInt()
                finalHeight = 1200
            } else {
                finalWidth = 1200
                finalHeight = (1200.0 / aspectRatio).toInt()
            }
            return Bitmap.createScaledBitmap(
                image, finalWidth,
                finalHeight, false
            )
        }
    }
}
