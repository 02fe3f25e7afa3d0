// Stand-in for PSPDFKit (not served): a text highlight over one or more rects of a page.
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(pageIndex);
        this.rects = new ArrayList<>(rects);
        // Bounds over all rects, in PDF coordinates (top above bottom).
        RectF bounds = null;
        for (RectF rect : rects) {
            if (bounds == null) {
                bounds = new RectF(rect.left, Math.max(rect.top, rect.bottom), rect.right, Math.min(rect.top, rect.bottom));
            } else {
                bounds.left = Math.min(bounds.left, rect.left);
                bounds.right = Math.max(bounds.right, rect.right);
                bounds.top = Math.max(bounds.top, Math.max(rect.top, rect.bottom));
                bounds.bottom = Math.min(bounds.bottom, Math.min(rect.top, rect.bottom));
            }
        }
        setBounds(bounds != null ? bounds : new RectF());
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }
}
