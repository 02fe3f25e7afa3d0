package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap

/** The drawable drawn into a bitmap of its own size (core-ktx); none for no drawable. */
fun Drawable?.toBitmap(): Bitmap? = this?.drawableToBitmap()
