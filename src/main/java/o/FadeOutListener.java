/*
 * Sets its view to visibility 8 (View.GONE) when the animation ends, so a faded-out view also
 * stops taking layout space.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeOutListener extends AnimatorListenerAdapter {
    private View view;

    FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setVisibility(8);
    }
}
