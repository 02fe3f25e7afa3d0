/*
 * Reacts to view size changes by recomputing the shared PreviewTransform's normalized matrix while
 * holding this object's lock.
 */
package o;

import android.graphics.PointF;
import android.util.Size;

public final class SizeUpdater extends SizeCallback {
    private final PreviewTransform transform;

    static {
        new PointF(2.0f, 2.0f);
    }

    public SizeUpdater(PreviewTransform previewTransform) {
        this.transform = previewTransform;
    }

    public final void updateSize(Size size, int i) {
        CallerCheck.verify();
        synchronized (this) {
            // A zero width or height skips the computation.
            if (size.getWidth() != 0) {
                if (size.getHeight() != 0) {
                    this.transform.getNormalizedMatrix(size, i);
                }
            }
        }
    }
}
