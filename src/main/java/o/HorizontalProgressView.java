/*
 * Draws a horizontal progress bar: the layout's own background is the track, and one child view is
 * the fill, sized to a fraction of the layout's width. The constructor reads background, min, max
 * and progress from XML attributes. While the width is still zero, setProgress stores the value as
 * pending, and onDraw applies it once the layout has a size.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.watkins.R;

public class HorizontalProgressView extends RelativeLayout {
    private int min = 0;
    private int max = 100;
    private int pendingProgress = -1;

    View progressView;

    public HorizontalProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        String color = "#1E88E5";
        progressView = new View(getContext());

        // Starts one pixel square; setProgress later sets the width, and the posted runnable sets
        // the height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
        progressView.setLayoutParams(layoutParams);
        progressView.setBackgroundResource(R.drawable.background_progress);

        addView(progressView);

        // The background is resolved as a resource reference first, then as a raw integer color,
        // then as the built-in default; -1 marks a missing attribute in both lookups.
        int resId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (resId != -1) {
            if ("color".equals(getResources().getResourceTypeName(resId))) {
                setBackgroundColor(getResources().getColor(resId));
            } else {
                setBackgroundResource(resId);
            }
        } else {
            int backgroundColor = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1) {
                setBackgroundColor(backgroundColor);
            } else {
                setBackgroundColor(Color.parseColor(color));
            }
        }

        // min and max are read before setProgress so that the initial progress, which defaults to
        // min, is clamped and scaled against them.
        min = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        max = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        setProgress(attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", min));

        // Keeps the bar visible at a height of 3 dp even when the layout gives it no height.
        setMinimumHeight(CouchTyper.toIntegerOrNull(Float.valueOf(DensityUtils.dp(3))).intValue());

        // Runs after layout, when getHeight returns the real height, so the fill matches the
        // track's height.
        post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
                layoutParams.height = getHeight();
                progressView.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies progress that arrived before the view had a width; setProgress then resets
        // pendingProgress to -1.
        if (pendingProgress != -1) {
            setProgress(pendingProgress);
        }
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setProgress(int progress) {
        // A width of zero means the view is not laid out yet, so the value is kept for onDraw.
        if (getWidth() == 0) {
            pendingProgress = progress;
        } else {
            if (progress > max) {
                progress = max;
            }
            if (progress < min) {
                progress = min;
            }
            // Maps the clamped value linearly to pixels: with min 0, max 100 and progress 25 on a
            // 400-px view, scale is 0.25 and the fill is 100 px wide.
            double scale = (double) (progress - min) / (double) (max - min);
            int width = (int) ((double) this.getWidth() * scale);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = this.getHeight();
            progressView.setLayoutParams(layoutParams);
            pendingProgress = -1;
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        super.setBackgroundColor(backgroundColor);
    }

    public void setProgressColor(int color) {
        // Expects the fill's background to be a LayerDrawable holding a GradientDrawable layer
        // with id shape_background; only that layer is recoloured.
        LayerDrawable ld = (LayerDrawable) progressView.getBackground();
        GradientDrawable inner = (GradientDrawable) ld.findDrawableByLayerId(R.id.shape_background);
        inner.setColor(color);
    }
}
