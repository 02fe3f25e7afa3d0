/*
 * Shows a horizontal row of round letter avatars, each 32 dp square and overlapping the previous
 * one by 12 dp. addIndicator adds a labelled avatar for each of the first four calls. From the
 * fifth call on, no view is added and the most recent avatar, found through lastImageId, is
 * redrawn with a "+N" overflow label. Sizes use the system display density, not the density of
 * ctx.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import android.widget.LinearLayout

class AvatarStackView(@JvmField val ctx: Context) : LinearLayout(ctx) {

    class Config {
        private constructor()

        constructor(marker: Byte)

        constructor(first: String?, second: String?, third: String?, fourth: String?, flag: Boolean) : this(0.toByte())
    }

    private val size = 32
    private val overlap = -12
    @JvmField
    var lastImageId = -1
    @JvmField
    var count = 0

    init {
        id = generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = HORIZONTAL
    }

    fun addIndicator(label: String) {
        // Incrementing first makes count 1 for the first avatar, which createImageParams relies on
        // to skip its margin.
        count++
        if (count > 4) updateOverflowCount() else {
            val iv = createImageView()

            val avatarBuilder = AvatarDrawable.Builder(0.toByte()).avatar()
                .size((size * Resources.getSystem().displayMetrics.density).toInt())
                .fontSize((size * Resources.getSystem().displayMetrics.density).toInt())
                .bold()
                .build()
            val colors: ColorProvider = ColorProvider.instance
            val avatarDrawable = avatarBuilder.getDrawable(label, colors.getColor())

            iv.setImageDrawable(avatarDrawable)
            addView(iv)
        }
    }

    fun updateOverflowCount() {
        val iv: ImageView? = findViewById(lastImageId)

        val avatarBuilder = AvatarDrawable.Builder(0.toByte()).avatar()
            .size((size * Resources.getSystem().displayMetrics.density).toInt())
            .fontSize((size * Resources.getSystem().displayMetrics.density).toInt())
            .bold()
            .build()
        // Example: on the fifth call count is 5, so the fourth avatar shows "+2", standing for
        // itself and the one hidden item.
        val label = "+${count - 3}"
        val colors: ColorProvider = ColorProvider.instance
        val ccClientDrawable = avatarBuilder.getDrawable(label, colors.getColor())

        // The safe call skips the redraw when no view matches lastImageId.
        iv?.setImageDrawable(ccClientDrawable)
    }

    private fun createImageView(): ImageView {
        val imageView = ImageView(ctx)
        imageView.id = generateViewId()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = createImageParams()
        lastImageId = imageView.id
        return imageView
    }

    fun createImageParams(): LinearLayout.LayoutParams {
        val params = LayoutParams(
            (size * Resources.getSystem().displayMetrics.density).toInt(),
            (size * Resources.getSystem().displayMetrics.density).toInt()
        )

        if (count != 1) {
            // Example: at density 2 the margin is -24 px, pulling this avatar over the previous
            // one.
            params.leftMargin = (overlap * Resources.getSystem().displayMetrics.density).toInt()
        }

        return params
    }
}
