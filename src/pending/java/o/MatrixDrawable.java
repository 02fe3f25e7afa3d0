/*
 * Abstract drawable base that owns one Matrix; setMatrix copies values into it, so getMatrix keeps
 * returning the same instance.
 */
package o;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;

public abstract class MatrixDrawable extends Drawable {
    private final Matrix matrix = new Matrix();

    public final Matrix getMatrix() {
        return this.matrix;
    }

    public void setMatrix(Matrix matrix) {
        ik.a(matrix, "matrix");
        this.matrix.set(matrix);
    }
}
