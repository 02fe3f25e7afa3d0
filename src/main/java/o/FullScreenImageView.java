/*
 * Image view that sets an image matrix so its drawable covers the whole screen and is centred on
 * it. The fit is tried on setImageDrawable and on setFrame until it succeeds once. alreadyRendered
 * then blocks further fits, and callers can set it to skip or re-enable fitting.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

public class FullScreenImageView extends BaseImageView {
    private boolean alreadyRendered = false;

    public FullScreenImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FullScreenImageView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public FullScreenImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Fitting happens before super.setFrame, so the matrix is already set when the frame
        // changes.
        if (!this.alreadyRendered) {
            fitImageToScreen();
        }
        return super.setFrame(left, top, right, bottom);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!this.alreadyRendered) {
            fitImageToScreen();
        }
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }

    private void fitImageToScreen() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Matrix matrix = new Matrix();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Display defaultDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int screenHeight = point.y;
            float f = (float) screenWidth;
            float f2 = (float) screenHeight;
            // The larger ratio covers the screen and crops the other axis; for example, a 1000x500
            // image on a 1080x1920 screen gets max(3.84, 1.08) = 3.84.
            float max = Math.max(f2 / ((float) intrinsicHeight), f / ((float) intrinsicWidth));
            // The image centre is moved to the origin, scaled about it, then moved to the middle
            // of the screen.
            matrix.setTranslate(((float) (-intrinsicWidth)) / 2.0f, ((float) (-intrinsicHeight)) / 2.0f);
            matrix.postScale(max, max, 0.0f, 0.0f);
            matrix.postTranslate(f / 2.0f, f2 / 2.0f);
            setImageMatrix(matrix);
            this.alreadyRendered = true;
        }
    }
}
