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
        RectF union = new RectF();
        for (RectF rect : rects) {
            union.union(rect);
        }
        setBounds(union);
    }

    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }

    public List<RectF> getRects() {
        return rects;
    }
}
