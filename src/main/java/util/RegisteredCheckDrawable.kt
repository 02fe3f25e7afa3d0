/*
 * Draws a filled oval across its bounds, then strokes a three-point tick over it. Every coordinate
 * and the stroke width scale with the bounds, so the mark fits any size.
 */
package util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The check mark an agenda row shows for a session the user is registered to: a green circle
 * with a white tick.
 */
class RegisteredCheckDrawable : Drawable() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2E7D32.toInt() }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        val w = r.width().toFloat()
        val h = r.height().toFloat()
        canvas.drawOval(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), circlePaint)
        // The stroke is a tenth of the width: 4.8 px at 48 px wide.
        tickPaint.strokeWidth = w / 10
        // Points are fractions of width and height, so in 48 by 48 bounds at the origin the tick
        // runs (13.44, 24.96), (21.12, 32.64), (34.56, 17.28).
        val tick = Path().apply {
            moveTo(r.left + w * 0.28f, r.top + h * 0.52f)
            lineTo(r.left + w * 0.44f, r.top + h * 0.68f)
            lineTo(r.left + w * 0.72f, r.top + h * 0.36f)
        }
        canvas.drawPath(tick, tickPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        tickPaint.alpha = alpha
    }

    /**
     * Only the circle takes the filter, so the tick keeps its white.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners outside the oval stay undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = 48

    override fun getIntrinsicHeight(): Int = 48
}
