/*
 * Copies each animation frame's float value into the view's animatedValue field, then invalidates
 * the view so it redraws with that value.
 */
package o;

import android.animation.ValueAnimator;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }

    public AnimatedValueListener(AnimatedView view) {
        this.view = view;
    }
}
