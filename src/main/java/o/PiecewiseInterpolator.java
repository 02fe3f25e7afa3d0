/*
 * Maps animation progress through a table of evenly spaced samples. Inputs of 1 or more return
 * exactly 1 and inputs of 0 or less return 0; anything between is linearly interpolated from the
 * two samples on either side.
 */
package o;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator
{
    private float[] values;
    private float step;
    
    public PiecewiseInterpolator() {
    }
    
    public PiecewiseInterpolator(final float[] values) {
        this.values = values;
        // Needs at least two samples; with n samples each segment covers 1/(n-1) of the input.
        this.step = 1.0f / (values.length - 1);
    }
    
    @Override
    public float getInterpolation(final float n) {
        float n2;
        if (n >= 1.0f) {
            n2 = 1.0f;
        }
        else if (n <= 0.0f) {
            n2 = 0.0f;
        }
        else {
            final float[] values = this.values;
            // The clamp keeps index+1 in bounds. Example: samples {0, 0.5, 1} with input 0.75 give
            // index 1, fraction 0.5 and result 0.75.
            final int min = Math.min((int)((values.length - 1) * n), values.length - 2);
            final float n3 = this.step;
            final float n4 = (n - min * n3) / n3;
            final float[] values2 = this.values;
            n2 = values2[min] + n4 * (values2[min + 1] - values2[min]);
        }
        return n2;
    }
}
