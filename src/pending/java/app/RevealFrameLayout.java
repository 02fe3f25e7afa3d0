/*
 * FrameLayout that hands circular-reveal drawing and state to a RevealHelper built with this view.
 * Once the helper exists, draw and isOpaque route through it, while drawContent and
 * isContentOpaque expose FrameLayout's own drawing and opacity without the helper. The scrim color
 * and overlay drawable setters change helper state and invalidate the helper's view so the change
 * shows on the next draw.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout implements RevealWidget {
    private final RevealHelper helper;

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set only after super returns, so draw and isOpaque may run while this field is still
        // null.
        this.helper = new RevealHelper(this);
    }

    @Override
    public final void buildCircularRevealCache() {
        this.helper.buildRevealCache();
    }

    @Override
    public final void destroyCircularRevealCache() {
        this.helper.destroyRevealCache();
    }

    @Override
    public final RevealWidget.RevealInfo getRevealInfo() {
        return this.helper.getRevealInfo();
    }

    @Override
    public void setRevealInfo(RevealWidget.RevealInfo revealInfo) {
        this.helper.setRevealInfo(revealInfo);
    }

    @Override
    public final int getCircularRevealScrimColor() {
        // Read straight from the helper's scrim paint, so it reflects the last color set.
        return this.helper.scrimPaint.getColor();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        RevealHelper revealHelper = this.helper;
        revealHelper.scrimPaint.setColor(color);
        // Invalidating schedules a redraw so the new color becomes visible.
        revealHelper.view.invalidate();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        RevealHelper revealHelper = this.helper;
        revealHelper.overlayDrawable = drawable;
        // Same redraw step as the scrim color setter.
        revealHelper.view.invalidate();
    }

    // The helper is still null while the super constructor runs
    @Override
    public void draw(Canvas canvas) {
        RevealHelper revealHelper = this.helper;
        if (revealHelper != null) {
            revealHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // Draws the plain FrameLayout content; calling this.draw here would route through the
        // helper again.
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        RevealHelper revealHelper = this.helper;
        if (revealHelper != null) {
            // Same null guard as draw; opaque only when the content is opaque and no reveal is in
            // progress.
            return revealHelper.delegate.isContentOpaque() && !revealHelper.isRevealing();
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public final boolean isContentOpaque() {
        // Plain FrameLayout opacity, without the helper's reveal check.
        return super.isOpaque();
    }
}
