/*
 * Places a hint drawable at the first point of an ink, polyline or polygon annotation and keeps it
 * there as the annotation changes. The constructor registers this drawable as a property change
 * listener and computes the first anchor. Property changes recompute the PDF-space anchor, and
 * updateTransformation maps it into view space and rebuilds the hint bounds. release unregisters
 * the listener again.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public final class MultilineAnnotationHinterDrawable extends AnnotationHinterDrawable implements rh {
    public MultilineAnnotationHinterDrawable(
            @NonNull final Drawable dot,
            @NonNull final Annotation annotation,
            @NonNull final HinterColorProvider colorProvider) {
        super(dot, annotation, colorProvider);

        // The listener stays on the annotation until release removes it.
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);

        updatePosition();
    }

    @Override
    protected final void updatePosition() {
        if (annotation.getType() == AnnotationType.INK) {
            @NonNull List<List<PointF>> inkLines = (List<List<PointF>>) ((InkAnnotation) annotation).properties.a(100, List.class);
            if (inkLines == null) {
                inkLines = new ArrayList<>();
            }

            // Only the first point of the first ink line is used; with no lines or an empty first
            // line, pdfAnchor keeps its previous value.
            final List<PointF> bottomLineList = inkLines.size() > 0 ? inkLines.get(0) : new ArrayList<PointF>();
            if (!bottomLineList.isEmpty()) {
                pdfAnchor = bottomLineList.get(0);
            }

        } else if (annotation.getType() == AnnotationType.POLYLINE) {
            @NonNull final List<PointF> points = ((PolylineAnnotation) annotation).getPoints();
            if (!points.isEmpty()) {
                pdfAnchor = points.get(0);
            }
        } else if (annotation.getType() == AnnotationType.POLYGON) {
            @NonNull final List<PointF> points = ((PolygonAnnotation) annotation).getPoints();
            if (!points.isEmpty()) {
                pdfAnchor = points.get(0);
            }
        } else {
            // Because the constructor calls this method, building the drawable for any other
            // annotation type fails here.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }

        super.updatePosition();
    }

    @Override
    public final void release() {
        super.release();

        annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    public final void updateTransformation(@NonNull final Matrix matrix) {
        super.updateTransformation(matrix);

        // Transform the point using the current transformation matrix.
        wp.a(pdfAnchor, viewAnchor, getTransformation());

        // Update the anchor bounds.
        final Rect bounds = anchorBounds;
        // The hint sits left of the anchor by horizontalOffset and below it by verticalOffset; for
        // example anchor (100, 50), offsets 10 and 5 and a 20x20 hint give left 90, top 55, right
        // 110, bottom 75.
        bounds.left = (int) (viewAnchor.x - horizontalOffset);
        bounds.top = (int) (viewAnchor.y + verticalOffset);
        bounds.right = bounds.left + hintWidth;
        bounds.bottom = bounds.top + hintHeight;
    }

    @Override
    public final void onAnnotationPropertyChange(
            @NonNull final Annotation annotation,
            final int property,
            @Nullable final Object oldValue, @Nullable final Object value) {
        // Property 100, which updatePosition reads as the ink lines, and property 103 both
        // recompute the anchor; every other property is ignored.
        switch (property) {
            case 100:
            case 103:
                updatePosition();
                break;
        }
    }
}
