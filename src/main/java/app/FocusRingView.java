/*
 * A square overlay that draws two ring images centred on a given point and plays an entry
 * animation when attached, and also serves as a camera autofocus callback. The constructor sizes
 * and positions the view and sets the animation defaults that onAttachedToWindow later reads. The
 * outer ring's animation listener keeps the animating flag. onAutoFocus uses that flag to decide
 * between posting a FocusRingTask at once or setting pendingRetry, which the listener handles when
 * the animation ends.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.prirero.watkins.R;

import java.util.Random;

public class FocusRingView extends RelativeLayout implements Camera.AutoFocusCallback {
    /**
     * True only while the outer ring's animation set runs.
     */
    boolean animating;
    private final Point center;
    private int duration;
    private int size;
    private Interpolator interpolator;
    private RingImageView innerRing;
    private Random random;
    /**
     * Set when a focus result arrives mid-animation, and cleared after the delayed task is posted.
     */
    boolean pendingRetry;
    ViewGroup parentGroup;
    private RingImageView outerRing;

    /**
     * Carries the context and the point the view is centred on.
     */
    public static final class Params {
        public final Context context;
        final Point center;

        public Params(Context context, Point point) {
            this.context = context;
            this.center = point;
        }
    }

    /**
     * The byte argument is ignored; this only makes the private constructor public.
     */
    public FocusRingView(Context context, Params params, byte b) {
        this(context, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup viewGroup = (ViewGroup) getParent();
        this.parentGroup = viewGroup;
        if (viewGroup != null) {
            // Clipping is turned off on the parent and on this view, so rings that overshoot or
            // rotate past the bounds are still drawn in full.
            viewGroup.setClipChildren(false);
            this.parentGroup.setClipToPadding(false);
        }
        setClipChildren(false);
        setClipToPadding(false);
        this.outerRing = new RingImageView(getContext());
        // MATCH_PARENT in both directions, with rule 13 (CENTER_IN_PARENT) centring the ring.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);
        this.outerRing.setLayoutParams(layoutParams);
        this.outerRing.setImageResource(R.drawable.vector_camera_frame);
        this.outerRing.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        addView(this.outerRing);
        this.innerRing = new RingImageView(getContext());
        // Both rings share one LayoutParams object, so changing it affects both.
        layoutParams.addRule(13);
        this.innerRing.setLayoutParams(layoutParams);
        this.innerRing.setImageResource(R.drawable.vector_camera_target);
        this.innerRing.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        addView(this.innerRing);
        // Starts at a random plus or minus 45 degrees and turns back to 0 about the view's centre
        // (relative type 1, pivot 0.5).
        RotateAnimation rotateAnimation = new RotateAnimation(this.random.nextBoolean() ? -45.0f : 45.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setInterpolator(this.interpolator);
        rotateAnimation.setDuration(this.duration);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(this.duration);
        scaleAnimation.setInterpolator(this.interpolator);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillEnabled(true);
        // Fill-after keeps the ring at 0.7 scale once the animation ends.
        animationSet.setFillAfter(true);
        // Only the outer ring has a listener, so the animating flag follows the outer animation
        // alone.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                FocusRingView.this.animating = true;
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                FocusRingView.this.animating = false;
                if (FocusRingView.this.pendingRetry) {
                    FocusRingView focusRingView = FocusRingView.this;
                    // A focus result that arrived during the animation is handled 100 ms after it
                    // ends.
                    focusRingView.postDelayed(new FocusRingTask(focusRingView), 100L);
                    FocusRingView.this.pendingRetry = false;
                }
            }
        });
        this.outerRing.startAnimation(animationSet);
        RotateAnimation rotateAnimation2 = new RotateAnimation(this.random.nextBoolean() ? -15.0f : 15.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation2.setInterpolator(this.interpolator);
        rotateAnimation2.setDuration(this.duration);
        // The inner ring grows from 0.15 to 0.35 scale.
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.15f, 0.35f, 0.15f, 0.35f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(this.duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // It fades in over a third of the run; with the default 800 ms that is 266 ms by integer
        // division.
        alphaAnimation.setDuration(this.duration / 3);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(alphaAnimation);
        animationSet2.addAnimation(rotateAnimation2);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.setFillAfter(true);
        animationSet2.setFillEnabled(true);
        this.innerRing.startAnimation(animationSet2);
    }

    private FocusRingView(Context context, Params params) {
        super(context);
        this.random = new Random();
        this.center = params.center;
        this.duration = 0;
        // size is always 0 on a new instance, so it is always computed: the smaller screen side
        // times 33.3 percent, or 25 percent on large screens; for example, 1080 gives 359.
        if (this.size == 0) {
            Display display = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int min = Math.min(point.x, point.y);
            float f = 33.3f;
            if (DeviceProfile.Screen.isLarge()) {
                f = 25.0f;
            }
            this.size = (int) ((min * f) / 100.0f);
        }
        setLayoutParams(new RelativeLayout.LayoutParams(this.size, this.size));
        // Measuring with unspecified specs gives a size before layout, so the view can be offset
        // by half of it to centre it on the given point.
        measure(0, 0);
        setX(this.center.x - (getMeasuredWidth() / 2));
        setY(this.center.y - (getMeasuredHeight() / 2));
        setAlpha(1.0f);
        // The interpolator is always null here, so an overshoot tension of 3 is used.
        if (this.interpolator == null) {
            this.interpolator = new OvershootInterpolator(3.0f);
        }
        if (this.duration == 0) {
            this.duration = 800;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        this.outerRing.setColorFilter(Color.parseColor(success ? "" : ""), PorterDuff.Mode.SRC_ATOP);
        // When no animation is running, the task is posted after 250 ms.
        if (!this.animating) {
            postDelayed(new FocusRingTask(this), 250L);
            return;
        }
        // Runs once the running animation has ended
        this.pendingRetry = true;
    }
}
