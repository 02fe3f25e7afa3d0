/*
 * Measures the image so it fills one available dimension fully and scales the other by the
 * drawable's aspect ratio; without a drawable, normal ImageView measuring applies.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An {@link ImageView} that sizes itself to keep the drawable's aspect ratio within the available space.
 */
public class ScaledImageView extends ImageView {

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int intrinsicWidth = View.MeasureSpec.getSize(drawable.getIntrinsicWidth());
            int intrinsicHeight = View.MeasureSpec.getSize(drawable.getIntrinsicHeight());

            double desiredWidth, desiredHeight;

            // A drawable relatively narrower than the space fills the height: 100x200 in 400x300
            // compares 0.5 with 1.33, so scale is 1.5 and the result is 150x300; otherwise the
            // width is filled, so 200x100 gets scale 2 and becomes 400x200.
            if (intrinsicWidth / (double) intrinsicHeight < availableWidth / (double) availableHeight) {
                float scale = availableHeight / (float) intrinsicHeight;
                desiredWidth = (double) intrinsicWidth * scale;
                desiredHeight = availableHeight;
            } else {
                float scale = availableWidth / (float) intrinsicWidth;
                desiredWidth = availableWidth;
                desiredHeight = (double) intrinsicHeight * scale;
            }

            // Rounding turns the scaled side into whole pixels.
            setMeasuredDimension((int) Math.round(desiredWidth), (int) Math.round(desiredHeight));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
