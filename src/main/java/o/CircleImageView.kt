package o

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

/**
 * A round avatar image with a border (RoundedImageView); [isReady] tells whether its border has
 * been set up.
 */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundedImageView(context, attrs) {
    var isReady = false

    /** Draws the border round the image ([show]) or not. */
    fun setupBorder(show: Boolean) {
        if (!show) borderWidth = 0f
        invalidate()
    }
}
