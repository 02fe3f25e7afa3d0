/*
 * Pushes each animation frame's value into the bound AnimatedValueView and invalidates the view so
 * it redraws.
 */
package o;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedValueView view;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedValueView animatedView = this.view;
        // The cast assumes a float-valued animator; any other value type throws
        // ClassCastException.
        animatedView.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        animatedView.invalidate();
    }

    public ValueAnimatorUpdateListener(AnimatedValueView view) {
        this.view = view;
    }
}
