package o

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Colours and drawables of the app's resources (androidx ContextCompat). */
object ColorResolver {
    @JvmStatic
    fun drawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    @JvmStatic
    fun color(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

/** A screen's view: the root of what it shows. */
interface NavView {
    fun getRootView(): android.view.View
}
