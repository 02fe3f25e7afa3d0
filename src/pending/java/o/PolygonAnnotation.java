/*
 * Polygon annotation built either from a page index and a point list or from an existing property
 * set, with no line-end decoration by default.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class PolygonAnnotation extends LineAnnotationSizer {
    public PolygonAnnotation(int pageIndex, List<PointF> points) {
        super(pageIndex);
        ik.a((Object) points, "points");
        // Stores the points under property key 103.
        this.propertyStore.a(103, points);
    }

    public PolygonAnnotation(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getAnnotationType() {
        return com.pspdfkit.annotations.AnnotationType.POLYGON;
    }

    @Override
    protected final LineEndPair<LineEndType, LineEndType> getDefaultLineEnds() {
        LineEndType lineEndType = LineEndType.NONE;
        return LineEndPair.create(lineEndType, lineEndType);
    }

    @Override
    final Annotation createCopy() {
        // The copy is built with isCopy true from a new q1 that wraps this annotation's
        // properties, and prepareForCopy is then called on the copy's own internal annotation, not
        // on this one.
        Annotation copy = new PolygonAnnotation(new q1(this.internalAnnotation.getProperties()), true);
        copy.internalAnnotation.prepareForCopy();
        return copy;
    }
}
