/*
 * Represents a circle annotation on top of MinSizeResolver; it is built either from an int and a
 * rectangle, or by wrapping a native q1 object, and it can produce a copy of itself.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class CircleAnnotationDelegate extends MinSizeResolver {

    public CircleAnnotationDelegate(int rectTop, RectF rect) {
        super(rectTop);
        // A missing rect is rejected before anything is stored under property key 9.
        ik.a(rect, "rect");
        properties.a(9, rect);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.CIRCLE;
    }

    public CircleAnnotationDelegate(q1 nativeAnnotation, boolean ownedByPdfCore) {
        super(nativeAnnotation, ownedByPdfCore);
    }

    @Override
    final AnnotationWrapper copy() {
        // The copy is made by passing the shared properties object to the (q1, boolean)
        // constructor, so properties must itself be a q1; prepareForCopy is then run on the new
        // instance's internal annotation.
        CircleAnnotationDelegate copiedCircleAnnotation = new CircleAnnotationDelegate(properties, true);
        copiedCircleAnnotation.internalAnnotation.prepareForCopy();
        return copiedCircleAnnotation;
    }
}
