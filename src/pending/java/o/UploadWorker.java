/*
 * Drawable that highlights a link annotation with a rounded rectangle, filled and stroked with two
 * static DARKEN Paints. onMatrixChanged must run first: it maps the annotation's rect, adjusted by
 * padding, to screen space, picks the corner radius and sets the bounds. The first draw starts a
 * one-time animation. A value from 0 to pulseSize and back goes to ScaleUpdateListener, and then
 * both paints fade to alpha 0. The paints are static, so the fade changes them for every instance.
 */
package o;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.ik;

public final class UploadWorker extends BaseDrawable {
    /**
     * Scratch rect overwritten on each draw of any instance.
     */
    private static final RectF tmpRect;

    public static final Paint fillPaint;

    public static final Paint strokePaint;

    final LinkAnnotation linkAnnotation;

    /**
     * Annotation rect in screen coordinates; all zeros until onMatrixChanged runs.
     */
    private final RectF screenRect;

    public int pulseSize;

    public int maxCornerRadius;

    private float cornerRadius;

    /**
     * True until the first draw, so the animation starts only once per instance.
     */
    private boolean animationPending;

    public float cornerRadiusRatio;

    public int minCornerRadius;

    float pulseInset;

    public int padding;

    static {
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        tmpRect = new RectF();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(porterDuffXfermode);
        fillPaint.setAlpha(120);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterDuffXfermode);
        strokePaint.setAlpha(120);
    }

    public UploadWorker(LinkAnnotation linkAnnotation) {
        this.screenRect = new RectF();
        this.animationPending = true;
        ik.a(linkAnnotation, "linkAnnotation");
        this.linkAnnotation = linkAnnotation;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        // On the first draw, pulse the highlight once and then fade it out
        if (this.animationPending) {
            this.animationPending = false;
            // Runs from 0 to pulseSize in 150 ms, then repeats once in REVERSE mode (2) back to 0,
            // for 300 ms in total.
            ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[]{0.0f, (float) this.pulseSize});
            ofFloat.addUpdateListener(new ScaleUpdateListener(this));
            ofFloat.setDuration(150);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            // Fades from the fill paint's current alpha, 120 at first, down to 0 over 1500 ms,
            // applying it to both paints.
            ValueAnimator ofInt = ObjectAnimator.ofInt(new int[]{fillPaint.getAlpha(), 0});
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    strokePaint.setAlpha(intValue);
                    fillPaint.setAlpha(intValue);
                    invalidateSelf();
                }
            });
            ofInt.setDuration(1500);
            ofInt.setInterpolator(new AccelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            // The fade starts only after the pulse has finished.
            animatorSet.playSequentially(ofFloat, ofInt);
            animatorSet.start();
            invalidateSelf();
        }
        RectF rectF = tmpRect;
        rectF.set(this.screenRect);
        if (this.pulseInset != 0.0f) {
            float f = -this.pulseInset;
            // A negative inset grows the rect: a pulseInset of 5 turns 100×40 into 110×50.
            rectF.inset(f, f);
        }
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, fillPaint);
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, strokePaint);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void onMatrixChanged(Matrix matrix) {
        ik.a(matrix, "matrix");
        super.onMatrixChanged(matrix);
        // Reset to the minimum so that the max below cannot keep a larger radius from an earlier
        // matrix.
        this.cornerRadius = (float) this.minCornerRadius;
        RectF rectF = new RectF();
        RectF rectF2 = this.screenRect;
        rectF.set(this.linkAnnotation.computeRect((RectF) null));
        // Adds padding to the width on each side and removes it from the height on each side;
        // padding 4 turns 100×40 into 108×32.
        rectF.inset((float) (-this.padding), (float) this.padding);
        rectF2.set(rectF);
        matrix.mapRect(rectF2);
        // Clamps height × ratio between minCornerRadius and maxCornerRadius. With min 4, max 16
        // and ratio 0.25, height 40 gives 10, while height 100 gives 25, capped to 16.
        this.cornerRadius = Math.max(this.cornerRadius, Math.max((float) this.minCornerRadius, Math.min(rectF2.height() * this.cornerRadiusRatio, (float) this.maxCornerRadius)));
        // Casts truncate left and top toward zero and ceil rounds right and bottom up, so the
        // integer bounds enclose the rect.
        getBounds().set((int) rectF2.left, (int) rectF2.top, (int) Math.ceil((double) rectF2.right), (int) Math.ceil((double) rectF2.bottom));
    }
}
