/*
 * Serves as a shared base for line-shaped annotations that keep two line-end styles and a point
 * list in the property store. getSize derives a size from the stroke value and from the end-marker
 * rectangles at each end, falling back to 128x128. adjustRects computes the matrix that maps the
 * annotation rect onto the bounding box, using temporarily padded copies of both. It applies that
 * matrix to copies of the points and stores them without a core sync.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.internal.wp;

import java.util.ArrayList;
import java.util.List;

public abstract class LineAnnotationSizer extends MinSizeResolver {

    /**
     * Serves as the lower bound for getSize and is the size returned when there are fewer than two
     * points.
     */
    private static final com.pspdfkit.utils.Size DEFAULT_SIZE = new com.pspdfkit.utils.Size(128, 128);

    LineAnnotationSizer(int pageIndex) {
        super(pageIndex);
    }

    LineAnnotationSizer(q1 nativeAnnotation, boolean ownedByPdfCore) {
        super(nativeAnnotation, ownedByPdfCore);
    }

    protected void setLineEnds(LineEndType lineEnd1, LineEndType lineEnd2) {
        ik.a(lineEnd1, "lineEnd1", "Line ends may not be null.");
        ik.a(lineEnd2, "lineEnd2", "Line ends may not be null.");
        // The ends are stored as a two-element list under property key 102, which getLineEnds
        // reads back; the attached native object is then synchronized.
        ArrayList<LineEndType> lineEnds = new ArrayList<>(2);
        lineEnds.add(lineEnd1);
        lineEnds.add(lineEnd2);
        properties.a(102, lineEnds);
        internalAnnotation.synchronizeToNativeObjectIfAttached();
    }

    @Override
    public final com.pspdfkit.utils.Size getSize() {
        LineEndPair<LineEndType, LineEndType> lineEnds = getLineEnds();
        List<PointF> points = getPoints();

        if (points == null || points.size() < 2) {
            return DEFAULT_SIZE;
        }

        // This is half of what tm.a returns for this annotation, and three times it raises the
        // minimum size: a value of 100 gives 50, and 3 * 50 = 150 exceeds 128, so width and height
        // both start at 150.
        float strokeWidth = tm.a(this) / 2;
        float width = Math.max(DEFAULT_SIZE.width, 3 * strokeWidth);
        float height = Math.max(DEFAULT_SIZE.height, 3 * strokeWidth);
        // The line-end scale comes from property key 101 and defaults to 1.0 when unset.
        float scale = properties.a(101, 1.0f).floatValue();

        if (lineEnds.start != LineEndType.NONE) {
            // The start rectangle is built from the first point toward the second; sort swaps its
            // edges where needed so width and height are not negative.
            RectF rect = tm.a(points.get(0), points.get(1), lineEnds.start, scale);
            rect.sort();
            width = Math.max(width, rect.width());
            height = Math.max(height, rect.height());
        }

        if (lineEnds.end != LineEndType.NONE) {
            // The end rectangle uses the last point and the one before it, mirroring the start
            // case.
            RectF rect = tm.a(points.get(points.size() - 1), points.get(points.size() - 2), lineEnds.end, scale);
            rect.sort();
            width = Math.max(width, rect.width());
            height = Math.max(height, rect.height());
        }
        return new com.pspdfkit.utils.Size(width, height);
    }

    protected LineEndPair<LineEndType, LineEndType> getLineEnds() {
        ArrayList<LineEndType> lineEnds = properties.a(102, ArrayList.class);
        // A missing or empty list means neither end has a marker.
        if (lineEnds == null || lineEnds.size() == 0) {
            return new LineEndPair<>(LineEndType.NONE, LineEndType.NONE);
        }
        // A one-element list gives NONE for the second end.
        return new LineEndPair<>(lineEnds.get(0), lineEnds.size() > 1 ? lineEnds.get(1) : LineEndType.NONE);
    }

    /**
     * Returns points that make up this annotation.
     *
     * @return list of points
     */
    public List<PointF> getPoints() {
        List<PointF> annotationPoints = properties.a(103, List.class);
        // The empty fallback list is new and never stored, so adding to it does not change the
        // annotation.
        return annotationPoints == null ? new ArrayList<PointF>() : annotationPoints;
    }

    @Override
    public final void adjustRects(RectF annotationRect, RectF boundingBox) {
        super.adjustRects(annotationRect, boundingBox);
        // Uses the same half-of-tm.a value as getSize.
        float padding = tm.a(this) / 2;

        // Temporarily inset both rects by half the line width.
        annotationRect.inset(padding, -padding);
        boundingBox.inset(padding, -padding);

        // Compute the transformation between the annotation rect and the bounding box.
        Matrix transformationMatrix = wp.a(annotationRect, boundingBox);

        // Reverses the two insets above, so the rects the caller passed in end up as they were, up
        // to float rounding.
        annotationRect.inset(-padding, padding);
        boundingBox.inset(-padding, padding);

        // If no transformation occurred, we're done.
        if (transformationMatrix.isIdentity()) {
            return;
        }

        // Transform copies of the line points with the computed matrix.
        List<PointF> scaledPoints = getPoints();
        if (scaledPoints == null || scaledPoints.isEmpty()) {
            return;
        }

        // Points are copied so that the PointF objects held in properties are not touched while
        // the transform is applied.
        ArrayList<PointF> points = new ArrayList<>(scaledPoints.size());
        for (PointF point : scaledPoints) {
            points.add(new PointF(point.x, point.y));
        }
        wp.a(points, transformationMatrix);
        // The copies, after being passed with the matrix to wp.a, are stored without a core sync,
        // unlike setLineEnds, which synchronizes the native object.
        internalAnnotation.setPointsWithoutCoreSync(points);
    }
}
