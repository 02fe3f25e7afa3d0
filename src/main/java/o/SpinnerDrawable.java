/*
 * Draws an animated progress ring: a stroked arc whose two ends, trim rotation and whole-canvas
 * rotation change over time. Two Animation objects started on the host view serve only as clocks.
 * Their applyTransformation methods write into the shared SpinnerState and request redraws, and
 * draw reads that state. start first plays a 666 ms step animation when an arc is visible, and
 * that animation hands over to an endlessly repeating 1333 ms cycle. stop clears the view's
 * animation and zeroes the state.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.ArrayList;

final class SpinnerDrawable extends Drawable implements Animatable {
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final Interpolator START_INTERPOLATOR = new SecondHalfInterpolator((byte) 0);
    private static final Interpolator END_INTERPOLATOR = new FirstHalfInterpolator((byte) 0);
    private static final Interpolator ANIMATION_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Single-entry palette, so the modulo steps on colorIndex keep it at 0; colors must not be
     * empty or those steps throw on division by zero.
     */
    private static final int[] COLORS = new int[]{-16777216};
    private final ArrayList<Animation> animations = new ArrayList();
    private double intrinsicHeight;
    private double intrinsicWidth;
    private final View view;
    /**
     * Whole-canvas rotation in degrees, written by the rotation animation and applied in draw;
     * unlike state.rotation, which is in turns.
     */
    float rotation;
    /**
     * Completed rotation cycles modulo 5; sets where each cycle's 144-degree sweep begins.
     */
    private float rotationCount;
    private final Resources resources;
    private Animation rotationAnimation;
    private Animation stepAnimation;
    final SpinnerDrawable.SpinnerState state;

    public SpinnerDrawable(Context context, final View view) {
        final SpinnerDrawable drawable = this;
        // Routes state invalidations back to this drawable, so the SpinnerState setters trigger
        // redraws; the Drawable argument is ignored, which is why callers pass null.
        Callback callback = new Callback() {
            public final void invalidateDrawable(Drawable who) {
                drawable.invalidateSelf();
            }

            public final void scheduleDrawable(Drawable who, Runnable what, long when) {
                drawable.scheduleSelf(what, when);
            }

            public final void unscheduleDrawable(Drawable who, Runnable what) {
                drawable.unscheduleSelf(what);
            }
        };
        this.view = view;
        this.resources = context.getResources();
        this.state = new SpinnerDrawable.SpinnerState(callback);
        final SpinnerState spinnerState = this.state;
        spinnerState.colors = COLORS;
        spinnerState.colorIndex = 0;
        float density = this.resources.getDisplayMetrics().density;
        double densityValue = (double)density;
        // The intrinsic size is 40 dp square, so at density 2 it is 80 px.
        this.intrinsicWidth = (double)40.0F * densityValue;
        this.intrinsicHeight = this.intrinsicWidth;
        spinnerState.strokeWidth = 2.5F * density;
        spinnerState.arcPaint.setStrokeWidth(spinnerState.strokeWidth);
        spinnerState.callback.invalidateDrawable((Drawable)null);
        spinnerState.ringRadius = 8.75D * densityValue;
        spinnerState.colorIndex = 0;
        spinnerState.arrowWidth = (int)(10.0F * density);
        spinnerState.arrowHeight = (int)(5.0F * density);
        // Place the ring at ringRadius inside the smaller side, or fall back to half the stroke width
        float minSize = (float)Math.min((int)this.intrinsicWidth, (int)this.intrinsicHeight);
        // At density 2: ringRadius 17.5 and minSize 80, so inset = 40 - 17.5 = 22.5 px, leaving
        // 35-pixel arc bounds, that is, a ring of radius 17.5.
        spinnerState.inset = (float)(!(spinnerState.ringRadius <= 0.0D) && !(minSize < 0.0F) ? (double)(minSize / 2.0F) - spinnerState.ringRadius : Math.ceil((double)(spinnerState.strokeWidth / 2.0F)));
        Animation stepAnimation = new SpinnerStepAnimation(spinnerState);
        stepAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        stepAnimation.setDuration(666L);
        stepAnimation.setAnimationListener(new Animation.AnimationListener() {
            // Snapshots the collapsed arc as the baseline before the rotation cycle starts,
            // because that cycle offsets every frame from the previous values.
            public final void onAnimationEnd(Animation animation) {
                spinnerState.setColorIndex((spinnerState.colorIndex + 1) % spinnerState.colors.length);
                spinnerState.previousStartTrim = spinnerState.startTrim;
                spinnerState.previousEndTrim = spinnerState.endTrim;
                spinnerState.previousRotation = spinnerState.rotation;
                view.startAnimation(drawable.rotationAnimation);
            }

            public final void onAnimationRepeat(Animation animation) {
            }

            public final void onAnimationStart(Animation animation) {
            }
        });
        Animation rotationAnimation = new Animation() {
            public final void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Stroke width over ring circumference, passed through toRadians; at density 2: 5
                // / 109.96 ≈ 0.0455, giving ≈ 0.00079.
                float minArc = (float) Math.toRadians((double)(spinnerState.strokeWidth / (6.283185307179586D * spinnerState.ringRadius)));
                float previousEndTrim = spinnerState.previousEndTrim;
                float previousStartTrim = spinnerState.previousStartTrim;
                float previousRotation = spinnerState.previousRotation;
                // In the first half endTrim advances 0.8 - minArc turns while startTrim holds; in
                // the second half startTrim advances 0.8. The arc grows, then shrinks, ending
                // minArc shorter than it began.
                spinnerState.setEndTrim(previousEndTrim + (0.8F - minArc) * SpinnerDrawable.END_INTERPOLATOR.getInterpolation(interpolatedTime));
                spinnerState.setStartTrim(previousStartTrim + 0.8F * SpinnerDrawable.START_INTERPOLATOR.getInterpolation(interpolatedTime));
                // The trim rotation gains a quarter turn per cycle.
                spinnerState.setRotation(previousRotation + 0.25F * interpolatedTime);
                SpinnerDrawable target = drawable;
                // Base 144 × rotationCount plus 144 × t, so each cycle continues where the last
                // ended: count 2 at t = 0.5 gives 288 + 72 = 360 degrees.
                float baseRotation = 720.0F * (drawable.rotationCount / 5.0F);
                target.rotation = 144.0F * interpolatedTime + baseRotation;
                drawable.invalidateSelf();
            }
        };
        // -1 and 1 are Animation.INFINITE and Animation.RESTART, so the cycle repeats without end,
        // each pass starting again at t = 0.
        rotationAnimation.setRepeatCount(-1);
        rotationAnimation.setRepeatMode(1);
        rotationAnimation.setInterpolator(LINEAR_INTERPOLATOR);
        rotationAnimation.setDuration(1333L);
        rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
            public final void onAnimationEnd(Animation animation) {
            }

            public final void onAnimationRepeat(Animation animation) {
                // The baseline is captured before startTrim is set to endTrim, so the next pass's
                // first frame overwrites that jump with previousStartTrim plus its offset.
                spinnerState.previousStartTrim = spinnerState.startTrim;
                spinnerState.previousEndTrim = spinnerState.endTrim;
                spinnerState.previousRotation = spinnerState.rotation;
                spinnerState.setColorIndex((spinnerState.colorIndex + 1) % spinnerState.colors.length);
                spinnerState.startTrim = spinnerState.endTrim;
                spinnerState.callback.invalidateDrawable((Drawable)null);
                // Wraps at 5 because 5 × 144 = 720 degrees, a whole number of turns, so the wrap
                // is seamless.
                drawable.rotationCount = (drawable.rotationCount + 1.0F) % 5.0F;
            }

            public final void onAnimationStart(Animation animation) {
                // Every start of the cycle, including the hand-over from the step animation,
                // begins again at base rotation 0.
                drawable.rotationCount = 0.0F;
            }
        });
        this.stepAnimation = stepAnimation;
        this.rotationAnimation = rotationAnimation;
        this.animations.add(stepAnimation);
        this.animations.add(rotationAnimation);
    }

    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int saveCount = canvas.save();
        // The rotation is around the exact centre and is undone by restoreToCount, so it does not
        // carry over to later drawing on the canvas.
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RectF arcBounds = this.state.arcBounds;
        arcBounds.set(bounds);
        float inset = this.state.inset;
        arcBounds.inset(inset, inset);
        float startTrim = this.state.startTrim;
        float trimRotation = this.state.rotation;
        // Trims and trim rotation are fractions of a turn: startTrim 0.1, endTrim 0.5 and rotation
        // 0.25 give a start of 126° and a sweep of 144°.
        float startAngle = (startTrim + trimRotation) * 360.0F;
        float sweepAngle = (this.state.endTrim + trimRotation) * 360.0F - startAngle;
        this.state.arcPaint.setColor(this.state.colors[this.state.colorIndex]);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, this.state.arcPaint);
        // Below full alpha, a circle of backgroundColor with inverse alpha covers the arc: alpha 0
        // paints it fully opaque and 255 skips it. state.alpha starts at 0 until setAlpha is
        // called.
        if (this.state.alpha < 255) {
            this.state.circlePaint.setColor(this.state.backgroundColor);
            this.state.circlePaint.setAlpha(255 - this.state.alpha);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), (float)(bounds.width() / 2), this.state.circlePaint);
        }

        canvas.restoreToCount(saveCount);
    }

    public final int getAlpha() {
        return this.state.alpha;
    }

    public final int getIntrinsicHeight() {
        return (int)this.intrinsicHeight;
    }

    public final int getIntrinsicWidth() {
        return (int)this.intrinsicWidth;
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * True while either animation has started and not yet ended.
     */
    public final boolean isRunning() {
        ArrayList list = this.animations;
        int size = list.size();

        for(int i = 0; i < size; ++i) {
            Animation animation = (Animation)list.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }

        return false;
    }

    public final void setAlpha(int alpha) {
        // The value is only stored; it shows at the next draw because nothing is invalidated here.
        this.state.alpha = alpha;
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.arcPaint.setColorFilter(colorFilter);
        this.state.callback.invalidateDrawable((Drawable)null);
    }

    public final void start() {
        // Rewinds the cycle so the hand-over starts it from t = 0, then snapshots the current arc
        // as the step animation's starting point.
        this.rotationAnimation.reset();
        this.state.previousStartTrim = this.state.startTrim;
        this.state.previousEndTrim = this.state.endTrim;
        this.state.previousRotation = this.state.rotation;
        // A visible arc is collapsed first by the step animation, whose end listener starts the
        // cycle; with no arc, the state is zeroed and the cycle starts at once.
        if (this.state.endTrim != this.state.startTrim) {
            this.view.startAnimation(this.stepAnimation);
        } else {
            this.state.colorIndex = 0;
            this.state.previousStartTrim = 0.0F;
            this.state.previousEndTrim = 0.0F;
            this.state.previousRotation = 0.0F;
            this.state.setStartTrim(0.0F);
            this.state.setEndTrim(0.0F);
            this.state.setRotation(0.0F);
            this.view.startAnimation(this.rotationAnimation);
        }
    }

    public final void stop() {
        // Both animations run on this same view, so clearing it stops whichever one is attached.
        this.view.clearAnimation();
        this.rotation = 0.0F;
        this.invalidateSelf();
        this.state.colorIndex = 0;
        this.state.previousStartTrim = 0.0F;
        this.state.previousEndTrim = 0.0F;
        this.state.previousRotation = 0.0F;
        this.state.setStartTrim(0.0F);
        this.state.setEndTrim(0.0F);
        this.state.setRotation(0.0F);
    }

    /**
     * Shared geometry and paints: draw reads them and both animations write them. Trims and
     * rotation are fractions of a turn, and each setter except setColorIndex requests a redraw.
     */
    static final class SpinnerState {
        int alpha;
        final RectF arcBounds = new RectF();
        final Paint arcPaint = new Paint();
        int arrowHeight;
        int arrowWidth;
        final Callback callback;
        final Paint circlePaint = new Paint();
        int[] colors;
        int backgroundColor;
        int colorIndex;
        float lastFraction;
        float endTrim = 0.0F;
        final Paint fillPaint = new Paint();
        float inset = 2.5F;
        double ringRadius;
        float rotation = 0.0F;
        float startTrim = 0.0F;
        float strokeWidth = 5.0F;
        /**
         * Baselines captured at each phase boundary; the animations interpolate from these, not
         * from the live values.
         */
        float previousStartTrim;
        float previousEndTrim;
        float previousRotation;

        public SpinnerState(Callback callback) {
            this.callback = callback;
            this.arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            this.arcPaint.setAntiAlias(true);
            this.arcPaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setAntiAlias(true);
        }

        void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
            this.callback.invalidateDrawable((Drawable)null);
        }

        void setEndTrim(float endTrim) {
            this.endTrim = endTrim;
            this.callback.invalidateDrawable((Drawable)null);
        }

        void setRotation(float rotation) {
            this.rotation = rotation;
            this.callback.invalidateDrawable((Drawable)null);
        }

        void setColorIndex(int colorIndex) {
            this.colorIndex = colorIndex;
        }
    }

    // Stays at 0 for the first half, then runs the full curve over the second half
    static final class SecondHalfInterpolator extends AccelerateDecelerateInterpolator {
        private SecondHalfInterpolator() {
        }

        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.max(0.0F, (input - 0.5F) * 2.0F));
        }

        SecondHalfInterpolator(byte unused) {
            this();
        }
    }

    // Runs the full curve over the first half, then stays at 1
    static final class FirstHalfInterpolator extends AccelerateDecelerateInterpolator {
        private FirstHalfInterpolator() {
        }

        public final float getInterpolation(float input) {
            return super.getInterpolation(Math.min(1.0F, input * 2.0F));
        }

        FirstHalfInterpolator(byte unused) {
            this();
        }
    }
}
