/*
 * Holds a list of state animations and tracks the one in use. Each animation pairs an int array of
 * state values with a ValueAnimator. The shared listener clears currentAnimator when that animator
 * finishes.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class StateAnimationSet {
    public final ArrayList<StateAnimation> animations = new ArrayList<>();
    public StateAnimation current = null;
    public ValueAnimator currentAnimator = null;
    public final Animator.AnimatorListener listener;

    public StateAnimationSet() {
        StateAnimationSet owner = this;
        this.listener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // The identity check means an older animator ending after it was replaced leaves
                // the newer currentAnimator in place.
                if (owner.currentAnimator == animator) {
                    owner.currentAnimator = null;
                }
            }
        };
    }

    public static final class StateAnimation {
        public final ValueAnimator animator;
        public final int[] values;

        public StateAnimation(int[] values, ValueAnimator valueAnimator) {
            this.values = values;
            this.animator = valueAnimator;
        }
    }
}
