/*
 * Draws a circular progress indicator: a full-circle track plus indicator arcs given as fractions
 * of a turn, with optional rounded caps. adjustCanvas must run first in each draw. It moves the
 * origin to the centre, rotates so angle 0 points up, and sets the direction, stroke width, cap
 * radius and radius that fillTrack, fillIndicator and drawCap read. The radius also shifts with
 * the show or hide fraction, following the spec's animation behaviours.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class ArcDrawer extends DrawingDelegate<CircularProgressIndicatorSpec> {
    private int direction = 1;
    private float radius;
    private float strokeWidth;
    private float capRadius;
    public ArcDrawer(CircularProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void adjustCanvas(Canvas canvas, float f) {
        // The centre sits at half the size plus the inset; for example, size 40 and inset 4 shift
        // the origin by 24, and the clip square spans -24 to 24.
        float f2 = ((float) ((CircularProgressIndicatorSpec) this.spec).indicatorSize) / 2.0f + (float) ((CircularProgressIndicatorSpec) this.spec).indicatorInset;
        canvas.translate(f2, f2);
        // Turning by -90 degrees puts angle 0 at the top, so arcs start at twelve o'clock.
        canvas.rotate(-90.0f);
        float f3 = -f2;
        canvas.clipRect(f3, f3, f2, f2);
        this.direction = ((CircularProgressIndicatorSpec) this.spec).indicatorDirection == 0 ? 1 : -1;
        // f scales the stroke and the cap radius; for example, thickness 4 at f 0.5 draws a 2 px
        // stroke.
        this.strokeWidth = ((float) ((CircularProgressIndicatorSpec) this.spec).trackThickness) * f;
        this.capRadius = f * ((float) ((CircularProgressIndicatorSpec) this.spec).trackCornerRadius);
        // The base radius puts the stroke's outer edge at indicatorSize / 2; for example, size 40
        // and thickness 4 give 18.
        this.radius = ((float) (((CircularProgressIndicatorSpec) this.spec).indicatorSize - ((CircularProgressIndicatorSpec) this.spec).trackThickness)) / 2.0f;
        if ((this.drawable.isShowing() && ((CircularProgressIndicatorSpec) this.spec).showAnimationBehavior == 2) || (this.drawable.isHiding() && ((CircularProgressIndicatorSpec) this.spec).hideAnimationBehavior == 1)) {
            // Moves the thinner stroke outward by half the lost thickness, keeping the outer edge
            // fixed; for example, thickness 4 and f 0.5 give radius 19 and width 2, so the outer
            // edge stays at 20. The else branch keeps the inner edge fixed instead.
            this.radius += ((float) ((CircularProgressIndicatorSpec) this.spec).trackThickness) * (1.0f - f) / 2.0f;
        } else if ((this.drawable.isShowing() && ((CircularProgressIndicatorSpec) this.spec).showAnimationBehavior == 1) || (this.drawable.isHiding() && ((CircularProgressIndicatorSpec) this.spec).hideAnimationBehavior == 2)) {
            this.radius -= ((float) ((CircularProgressIndicatorSpec) this.spec).trackThickness) * (1.0f - f) / 2.0f;
        }
    }

    @Override
    final void fillIndicator(Canvas canvas, Paint paint, float f, float f2, int i) {
        // Equal start and end fractions mean an empty arc.
        if (f == f2) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(i);
        paint.setStrokeWidth(this.strokeWidth);
        // An end below the start wraps past a full turn; for example, start 0.9 and end 0.1 give a
        // sweep of 0.2.
        float f3 = (f2 >= f ? f2 : f2 + 1.0f) - f;
        // direction is 1 or -1, so reversed indicators sweep negative angles.
        float f4 = ((float) this.direction) * 360.0f;
        float f5 = f * f4;
        float f6 = f3 * f4;
        float f7 = this.radius;
        canvas.drawArc(new RectF(-f7, -f7, f7, f7), f5, f6, false, paint);
        // Caps are skipped for a full circle, which has no free ends.
        if (this.capRadius > 0.0f && Math.abs(f6) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            float f8 = this.capRadius;
            RectF rectF = new RectF(-f8, -f8, f8, f8);
            drawCap(canvas, paint, this.strokeWidth, this.capRadius, f5, true, rectF);
            drawCap(canvas, paint, this.strokeWidth, this.capRadius, f5 + f6, false, rectF);
        }
    }

    @Override
    final void fillTrack(Canvas canvas, Paint paint) {
        int color = ((CircularProgressIndicatorSpec) this.spec).trackColor;
        int alpha = this.drawable.getAlpha();
        float f = this.radius;
        // Track alpha is scaled by the drawable's alpha; for example, colour alpha 200 with
        // drawable alpha 128 gives 100.
        int trackColor = ColorUtils.setAlphaComponent(color, (alpha * Color.alpha(color)) / 255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawArc(new RectF(-f, -f, f, f), 0.0f, 360.0f, false, paint);
    }

    // Draws a rounded end of the arc at the given angle.
    private void drawCap(Canvas canvas, Paint paint, float f, float f2, float f3, boolean z, RectF rectF) {
        float f4;
        if (z) {
            f4 = -1.0f;
        } else {
            f4 = 1.0f;
        }
        // Rotates to the end angle, draws a rectangle across the stroke inset by the cap radius,
        // then adds quarter circles at the inner and outer corners; save and restore keep these
        // transforms local.
        canvas.save();
        canvas.rotate(f3);
        float f5 = f / 2.0f;
        // The sign sets which side of the angle the cap extends to, and it flips for the start cap
        // and for reverse direction.
        float f6 = f4 * f2 * ((float) this.direction);
        float min = Math.min(0.0f, f6);
        float max = Math.max(0.0f, f6);
        float f7 = this.radius;
        canvas.drawRect((f7 - f5) + f2, min, (f7 + f5) - f2, max, paint);
        canvas.translate((this.radius - f5) + f2, 0.0f);
        canvas.drawArc(rectF, 180.0f, (-f4) * 90.0f * ((float) this.direction), true, paint);
        canvas.translate(f - (f2 * 2.0f), 0.0f);
        canvas.drawArc(rectF, 0.0f, 90.0f * f4 * ((float) this.direction), true, paint);
        canvas.restore();
    }

    @Override
    public final int read() {
        // Diameter plus the inset on both sides; for example, 40 + 2 * 4 = 48.
        // IconCompatParcelizer returns the same value.
        return ((CircularProgressIndicatorSpec) this.spec).indicatorSize + (((CircularProgressIndicatorSpec) this.spec).indicatorInset << 1);
    }

    @Override
    public final int IconCompatParcelizer() {
        return ((CircularProgressIndicatorSpec) this.spec).indicatorSize + (((CircularProgressIndicatorSpec) this.spec).indicatorInset << 1);
    }
}
