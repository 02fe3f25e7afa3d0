/*
 * Base for annotations whose area is a list of quadrilaterals in annotationData, exposed as
 * axis-aligned RectF values. setRects replaces the whole list, getRects rebuilds one RectF per
 * stored quad, and such annotations report that they cannot be resized.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.cd;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.lf;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.rk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class QuadAnnotation extends BaseAnnotation
{
    QuadAnnotation(int i) {
        super(i);
    }

    QuadAnnotation(q1 properties, boolean b) {
        super(properties, b);
    }

    public final List<RectF> getRects() {
        List<rk> quads = this.annotationData.getQuadrilaterals();
        // A missing quad list yields a new empty list rather than null.
        if (quads == null) {
            return new ArrayList<RectF>();
        }
        ik.a((Object) quads, "quads");
        List<RectF> list = new ArrayList<RectF>(quads.size());
        for (rk q : quads) {
            ik.a(q, "quad");
            // Each rk holds four corners as x/y pairs (a,b), (c,d), (e,f), (g,h); the x values
            // feed left and right and the y values feed top and bottom.
            list.add(new RectF(lf.b(q.a, q.c, q.e, q.g), lf.a(new float[]{q.b, q.d, q.f, q.h}),
                    lf.a(new float[]{q.a, q.c, q.e, q.g}), lf.b(new float[]{q.b, q.d, q.f, q.h})));
        }
        return list;
    }

    public final void setRects(List<RectF> list) {
        ik.a(list, "rects", "Annotation rectangles may not be null.");
        for (RectF rectF : list) {
            ik.a(rectF, "rects", "Annotation rectangles may not contain a null element");
        }
        cd aPSPDFAnnotationData = this.annotationData;
        ik.a((Object) list, "rects");
        List<rk> list2 = new ArrayList<rk>(list.size());
        Iterator<RectF> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            RectF rectF2 = iterator2.next();
            ik.a(rectF2, "rect");
            float n = rectF2.left;
            float n2 = rectF2.top;
            float n3 = rectF2.right;
            float n4 = rectF2.bottom;
            // Corners are stored as (left,top), (right,top), (left,bottom), (right,bottom); e.g.
            // RectF(1, 2, 3, 4) becomes rk(1, 2, 3, 2, 1, 4, 3, 4).
            list2.add(new rk(n, n2, n3, n2, n, n4, n3, n4));
        }
        aPSPDFAnnotationData.setQuadrilaterals(list2);
    }

    @Override
    public final boolean isResizable() {
        return false;
    }
}
