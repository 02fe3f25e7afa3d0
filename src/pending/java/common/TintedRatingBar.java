/*
 * A RatingBar that checks the theme and hands attribute loading to a tint helper. When the helper
 * has a sample tile bitmap, the measured width is recomputed from the tiles while the measured
 * height is kept.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class TintedRatingBar extends RatingBar {

    private final ProgressBarTintHelper delegate;

    public TintedRatingBar(Context context) {
        this(context, null);
    }

    public TintedRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 2130969807);
    }

    public TintedRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The theme check runs before the helper is created and loads attributes.
        ThemeChecker.checkAppCompatTheme(this, getContext());
        delegate = new ProgressBarTintHelper(this);
        delegate.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap tileBitmap = delegate.getSampleTile();
        if (tileBitmap != null) {
            // Requests tile width times star count; for example, a 24px tile with 5 stars asks for
            // 120px. resolveSizeAndState then caps this under an AT_MOST spec or replaces it under
            // an EXACTLY spec.
            setMeasuredDimension(View.resolveSizeAndState(tileBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }
}
