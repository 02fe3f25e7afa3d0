/*
 * Annotation base class whose getSize reports at least the default annotation size in each
 * dimension, and at least twice the value tm.a returns for this annotation. Both constructors only
 * forward to Annotation. onBoundsChanged passes each rectangle, with its parameter name, to ik.a
 * and does nothing else.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.tm;
import com.pspdfkit.utils.Size;

/**
 * Base class for annotations whose reported size never falls below a minimum.
 */
public abstract class MinSizeResolver extends Annotation implements SizeProvider {

    MinSizeResolver(int pageIndex) {
        super(pageIndex);
    }

    MinSizeResolver(q1 properties, boolean flag) {
        super(properties, flag);
    }

    @Override
    public Size getSize() {
        float density = tm.a(this);
        // For example, with a default size of 32 by 24 and a value of 14, the result is 32 by 28.
        return new Size(
                Math.max(Annotation.DEFAULT_SIZE.width, density * 2f),
                Math.max(Annotation.DEFAULT_SIZE.height, density * 2f));
    }

    @Override
    public void onBoundsChanged(
            RectF newBoundingBox, RectF oldBoundingBox) {
        ik.a(newBoundingBox, "newBoundingBox");
        ik.a(oldBoundingBox, "oldBoundingBox");
    }
}
