/*
 * Draws a right-pointing chevron in one stroke color across the whole canvas it is given. A null
 * Integer passed to the constructor keeps the default color.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class SlashDrawable extends Drawable {
    private int color = -12303292;

    public SlashDrawable() {
    }

    public SlashDrawable(Integer color) {
        if (color != null) {
            this.color = color;
        }

    }

    public final void draw(Canvas canvas) {
        // Bounds are reset to the full canvas on every draw, so stroke width and centre follow the
        // canvas size rather than any bounds a caller set.
        this.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawColor(0);
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a tenth of the height: a 40-pixel-high canvas gives 4-pixel strokes and an
        // offset of 1.
        int strokeWidth = this.getBounds().height() / 10;
        paint.setStrokeWidth((float)strokeWidth);
        float centerX = (float)this.getBounds().centerX();
        int centerY = this.getBounds().centerY();
        // Each line runs offset pixels past the centre line, so the two strokes overlap at the tip
        // instead of leaving a notch.
        int offset = strokeWidth / 4;
        canvas.drawLine(0.0F, 0.0F, centerX, (float)(centerY + offset), paint);
        canvas.drawLine((float)this.getBounds().centerX(), (float)(this.getBounds().centerY() - offset), 0.0F, (float)this.getBounds().height(), paint);
    }

    public final int getOpacity() {
        return 0;
    }

    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
