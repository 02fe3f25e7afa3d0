package o

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints an image view's image (androidx's ImageViewCompat). */
object ImageTint {
    @JvmStatic
    fun setImageTint(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)
}
