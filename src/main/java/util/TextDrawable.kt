/*
 * Draws an oval filling its bounds in the given colour and centres the text on it in white, sized
 * from the bounds' height. Instances come only through builder().buildRound, since the constructor
 * is private.
 */
package util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round badge of one colour with a short text (an initial) drawn in white at its centre.
 */
class TextDrawable private constructor(private val text: String, color: Int) : Drawable() {

    private val shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), shapePaint)
        // Text is half the bounds' height, so a 48 px badge gets 24 px text.
        textPaint.textSize = r.height() / 2f
        // Sets the baseline so the glyphs' middle meets the centre: ascent is negative, so with
        // ascent -22 and descent 6 the baseline sits 8 px below centre.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        shapePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    /**
     * Only the oval takes the filter; the text stays white.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        shapePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    fun getText(): String = text

    class Builder {
        /**
         * A null text becomes empty, so the badge draws just the oval.
         */
        fun buildRound(text: String?, color: Int): TextDrawable = TextDrawable(text.orEmpty(), color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
