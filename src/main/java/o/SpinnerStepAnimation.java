/*
 * Collapses the spinner's arc during the step phase. It slides startTrim from its previous value
 * onto the previous endTrim while easing the trim rotation toward a whole-number target. It writes
 * only into the shared SpinnerState, whose setters request redraws.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SpinnerStepAnimation extends Animation {
    private SpinnerDrawable.SpinnerState state;

    SpinnerStepAnimation(SpinnerDrawable.SpinnerState state) {
        this.state = state;
    }

    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        SpinnerDrawable.SpinnerState spinnerState = this.state;
        // previousRotation 1.25 gives floor(1.5625) + 1 = 2; 0.5 gives floor(0.625) + 1 = 1.
        float targetRotation = (float)(Math.floor((double)(spinnerState.previousRotation / 0.8F)) + (double)1.0F);
        float previousStartTrim = spinnerState.previousStartTrim;
        float previousEndTrim = spinnerState.previousEndTrim;
        // endTrim is left alone, so at t = 1 startTrim equals it and the arc has zero length.
        spinnerState.setStartTrim(previousStartTrim + (previousEndTrim - previousStartTrim) * interpolatedTime);
        float previousRotation = spinnerState.previousRotation;
        spinnerState.setRotation(previousRotation + (targetRotation - previousRotation) * interpolatedTime);
        // Stores the remaining fraction and asks for a redraw only when it changes.
        interpolatedTime = 1.0F - interpolatedTime;
        if (interpolatedTime != this.state.lastFraction) {
            this.state.lastFraction = interpolatedTime;
            this.state.callback.invalidateDrawable((Drawable)null);
        }

    }
}
