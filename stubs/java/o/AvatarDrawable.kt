/*
 * Stand-in for a letter-avatar drawable library (a round colour fill with a short label), which the
 * registry does not serve. Only what o.AvatarStackView calls: the builder's size, font size and bold
 * settings, and a drawable for a label in a colour; ColorProvider hands out its fill colours.
 */
package o

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

class AvatarDrawable private constructor(private val size: Int, private val fontSize: Int, private val bold: Boolean) {

    class Builder(@Suppress("UNUSED_PARAMETER") marker: Byte) {
        private var size = -1
        private var fontSize = -1
        private var bold = false

        /** The round avatar shape (the only one the app asks for). */
        fun avatar(): Builder = this

        fun size(px: Int): Builder = apply { size = px }

        fun fontSize(px: Int): Builder = apply { fontSize = px }

        fun bold(): Builder = apply { bold = true }

        fun build(): AvatarDrawable = AvatarDrawable(size, fontSize, bold)
    }

    /** A circle filled with [color] and [label] centred on it in white. */
    fun getDrawable(label: String, color: Int): Drawable = LabelCircle(label, color)

    private inner class LabelCircle(private val label: String, color: Int) : Drawable() {
        private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textAlign = Paint.Align.CENTER
            typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }

        override fun draw(canvas: Canvas) {
            val r = bounds
            canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), fill)
            text.textSize = if (fontSize > 0) fontSize / 2f else r.height() / 2f
            val baseline = r.exactCenterY() - (text.descent() + text.ascent()) / 2
            canvas.drawText(label, r.exactCenterX(), baseline, text)
        }

        override fun getIntrinsicWidth(): Int = size

        override fun getIntrinsicHeight(): Int = size

        override fun setAlpha(alpha: Int) {
            fill.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            fill.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Drawable")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}

/** The avatars' fill colours: one of a fixed set of distinct colours, picked at random. */
class ColorProvider private constructor(private val colors: List<Int>) {
    private val random = java.util.Random()

    fun getColor(): Int = colors[random.nextInt(colors.size)]

    companion object {
        @JvmField
        val instance = ColorProvider(listOf(
            0xFFE57373.toInt(), 0xFF64B5F6.toInt(), 0xFF81C784.toInt(), 0xFFFFB74D.toInt(),
            0xFFBA68C8.toInt(), 0xFF4DB6AC.toInt(), 0xFF7986CB.toInt(), 0xFFA1887F.toInt()))
    }
}
