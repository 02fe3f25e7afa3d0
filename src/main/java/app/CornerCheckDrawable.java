/*
 * Paints a right triangle over the top-left half of its canvas and draws a two-stroke check mark
 * over it. The second constructor can override the fill color and the stroke color one at a time.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class CornerCheckDrawable extends Drawable {
    private int fillColor = Color.parseColor("#fb4f15");
    /**
     * -1 is the int form of opaque white, with every ARGB bit set.
     */
    private int strokeColor = -1;

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN in the Drawable opacity contract.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public CornerCheckDrawable() {
    }

    /**
     * A null argument keeps the default color for that role.
     */
    public CornerCheckDrawable(Integer fill, Integer stroke) {
        if (fill != null) {
            this.fillColor = fill.intValue();
        }
        if (stroke != null) {
            this.strokeColor = stroke.intValue();
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Bounds are reset to the whole canvas on every draw, so any bounds a caller set are
        // overridden and the shape always scales with the canvas.
        setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // filled triangle in the top-left corner
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(this.fillColor);
        Rect bounds = getBounds();
        int right = bounds.right;
        int left = bounds.left;
        int bottom = bounds.bottom;
        int top = bounds.top;
        Point origin = new Point(0, 0);
        // Vertices are relative to the origin, so the fill runs from the top-left corner to the
        // top-right and bottom-left corners, and the fill closes the diagonal edge.
        Point topRight = new Point(right - left, 0);
        Point bottomLeft = new Point(0, bottom - top);
        Path path = new Path();
        path.moveTo((float) origin.x, (float) origin.y);
        path.lineTo((float) topRight.x, (float) topRight.y);
        path.lineTo((float) bottomLeft.x, (float) bottomLeft.y);
        canvas.drawPath(path, paint);
        // check mark drawn on top of the triangle
        Paint checkPaint = new Paint();
        checkPaint.setColor(this.strokeColor);
        checkPaint.setAntiAlias(true);
        // Stroke width is a tenth of the right edge, using integer division. A 100-pixel canvas
        // gives 10, and a canvas under 10 pixels gives 0, which Paint draws as a hairline.
        checkPaint.setStrokeWidth((float) (getBounds().right / 10));
        checkPaint.setStyle(Paint.Style.STROKE);
        // Worked for a 100x100 canvas: the corner is (50-20, 50-5) = (30, 45), the short end is
        // (16, 31) and the long end is (55, 20).
        Point corner = new Point(getBounds().centerX() - (getBounds().right / 5), getBounds().centerY() - (getBounds().bottom / 20));
        Point shortEnd = new Point(corner.x - (getBounds().right / 7), corner.y - (getBounds().bottom / 7));
        Point longEnd = new Point(corner.x + (getBounds().right / 4), corner.y - (getBounds().bottom / 4));
        canvas.drawLine((float) corner.x, (float) corner.y, (float) shortEnd.x, (float) shortEnd.y, checkPaint);
        // The long stroke starts a twentieth of the width left of the corner, at (25, 45) in the
        // 100x100 case, so it overlaps the short stroke at the joint.
        canvas.drawLine((float) (corner.x - (getBounds().right / 20)), (float) corner.y, (float) longEnd.x, (float) longEnd.y, checkPaint);
    }
}
