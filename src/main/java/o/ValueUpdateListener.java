/*
 * Forwards each frame's animated value from a ValueAnimator to its owner as an int.
 */
package o;

import android.animation.ValueAnimator;

final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedValueHost owner;

    ValueUpdateListener(AnimatedValueHost owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast expects the animator to produce Integer values; any other value type throws
        // ClassCastException here.
        this.owner.setAnimatedValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
