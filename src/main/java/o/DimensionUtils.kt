package o

import android.content.res.Resources
import android.util.TypedValue

/** Converts density-independent sizes to pixels on this device (also imported as utils.DimensionUtils). */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
