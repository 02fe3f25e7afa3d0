/*
 * Animates between two matrices by blending each of their nine values linearly, reusing its arrays
 * and one result Matrix across calls.
 */
package o;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator {
    private final float[] startValues;
    private final float[] endValues;
    /**
     * The same object is returned from every call, so its values change on the next call; a caller
     * that keeps a result must copy it.
     */
    private final Matrix result;
    public MatrixEvaluator() {
        this.startValues = new float[9];
        this.endValues = new float[9];
        this.result = new Matrix();
    }

    public Matrix interpolate(final float fraction, final Matrix startMatrix, final Matrix endMatrix) {
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
        for (int i = 0; i < 9; ++i) {
            final float[] endValues = this.endValues;
            final float end = endValues[i];
            final float[] startValues = this.startValues;
            final float start = startValues[i];
            // Blends into endValues in place: start 0, end 10 and fraction 0.25 give 2.5, fraction
            // 0 yields start and 1 yields end.
            endValues[i] = startValues[i] + fraction * (end - start);
        }
        this.result.setValues(this.endValues);
        return this.result;
    }

    @Override
    public Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        // Values that are not Matrix objects fail the cast with ClassCastException.
        return interpolate(fraction, (Matrix)startValue, (Matrix)endValue);
    }
}
