/*
 * Draws an indicator through a pluggable painter, while a separate animator supplies segment
 * positions and colors. The constructor links both helpers back to this drawable. Visibility
 * changes cancel the animator when the drawable is not running and may start it when the drawable
 * is shown. Draw asks the painter to prepare the canvas, fill the track, and then fill one segment
 * for each color.
 */
package app;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabAnimator<S extends ExtendedFloatingActionButton.IconCompatParcelizer> extends IndicatorDrawableBase {
    IndicatorAnimator<ObjectAnimator> animatorHolder;
    IndicatorPainter<S> strategy;

    ExtendedFabAnimator(Context context, ExtendedFloatingActionButton.IconCompatParcelizer spec, IndicatorPainter<S> strategy, IndicatorAnimator<ObjectAnimator> animatorHolder) {
        super(context, spec);
        this.strategy = strategy;
        strategy.attach(this);
        this.animatorHolder = animatorHolder;
        animatorHolder.registerDrawable(this);
    }

    @Override // app.IndicatorDrawableBase
    final boolean changeVisibility(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.changeVisibility(visible, restart, animate);
        if (!isRunning()) {
            this.animatorHolder.cancel();
        }
        float durationScale = AnimationSettings.getDurationScale(context.getContentResolver());
        // Hiding returns the base result without starting the animator.
        if (!visible) {
            return changed;
        }
        // The animator starts when animation is requested, or on API 21 and lower whenever the
        // system animation scale is above zero.
        if (animate || (Build.VERSION.SDK_INT <= 21 && durationScale > 0.0f)) {
            this.animatorHolder.start();
        }
        return changed;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return this.strategy.getPreferredWidth();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        return this.strategy.getPreferredHeight();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Drawing is skipped for empty bounds, an invisible drawable, or an empty clip, since
        // getClipBounds returns false for an empty clip.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            this.strategy.prepareCanvas(canvas, getGrowFraction());
            this.strategy.fillTrack(canvas, this.paint);
            // segmentPositions holds two entries per segment, start then end. Segment i reads
            // indices 2i and 2i+1, so segment 1 uses indices 2 and 3.
            for (int i = 0; i < this.animatorHolder.segmentColors.length; i++) {
                this.strategy.fillSegment(canvas, this.paint, this.animatorHolder.segmentPositions[i << 1], this.animatorHolder.segmentPositions[(i << 1) + 1], this.animatorHolder.segmentColors[i]);
            }
            canvas.restore();
        }
    }
}
