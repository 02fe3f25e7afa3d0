/*
 * A drag handle placed at the vertical middle of an annotation's right edge and shifted sideways
 * on screen by the style's offset. The constructor registers it as a property listener and places
 * it; a change to property key 9 recomputes the anchor. updateScreenPosition maps the anchor
 * through the matrix and builds the screen and draw bounds around it. release unregisters the
 * listener.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class AnnotationEdgeHandle extends AnnotationHandle implements rh {
    private final int horizontalOffset;

    public AnnotationEdgeHandle(Drawable drawable, Annotation annotation, HandleStyle style) {
        super(drawable, annotation, style);
        this.horizontalOffset = style.horizontalOffset;
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updateAnchor();
    }

    // Anchors the handle at the vertical middle of the annotation's right edge.
    @Override
    protected final void updateAnchor() {
        this.annotation.getBoundingBox(this.boundingBox);
        // Midpoint of top and bottom: for example top 100 and bottom 40 give 100 - 60 * 0.5 = 70.
        this.anchorPoint.set(this.boundingBox.right, this.boundingBox.top - ((this.boundingBox.top - this.boundingBox.bottom) * 0.5f));
        super.updateAnchor();
    }

    @Override
    public final void updateScreenPosition(Matrix matrix) {
        super.updateScreenPosition(matrix);
        wp.a(this.anchorPoint, this.screenPoint, matrix);
        // The offset is added after the matrix mapping, so it is in screen units and does not
        // change with the matrix's scale.
        this.screenPoint.x += (float) this.horizontalOffset;
        this.screenBounds.set(this.screenPoint.x - this.halfWidth, this.screenPoint.y - this.halfHeight, this.screenPoint.x + this.halfWidth, this.screenPoint.y + this.halfHeight);
        // The float bounds are rounded into the integer rectangle used for drawing.
        this.screenBounds.round(this.drawBounds);
    }

    @Override
    public final void onAnnotationPropertyChange(Annotation annotation, int propertyKey, Object oldValue, Object newValue) {
        if (propertyKey == 9) {
            updateAnchor();
        }
    }

    @Override
    public final void release() {
        super.release();
        this.annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }
}
