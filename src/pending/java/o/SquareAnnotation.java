/*
 * Defines a square annotation that is built either from a page index and bounding box or from
 * existing properties; copies are made from this annotation's properties.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

public class SquareAnnotation extends MinSizeResolver {

    /**
     * Creates a new square annotation.
     *
     * @param pageIndex The index of target page for this annotation.
     */
    public SquareAnnotation(int pageIndex, RectF bbox) {
        super(pageIndex);
        // The rectangle is checked under the name rect before propertyManager records it.
        ik.a(bbox, "rect");
        propertyManager.a(9, bbox);
    }

    @Override
    public final com.pspdfkit.annotations.AnnotationType getType() {
        return com.pspdfkit.annotations.AnnotationType.SQUARE;
    }

    @Override
    final Annotation createCopy() {
        // The copy keeps the appearance stream and is prepared for copying before it is returned.
        SquareAnnotation copy = new SquareAnnotation(new q1(internal.getProperties()), true);
        copy.internal.prepareForCopy();
        return copy;
    }


    public SquareAnnotation(q1 properties, boolean keepAppearanceStream) {
        super(properties, keepAppearanceStream);
    }
}
