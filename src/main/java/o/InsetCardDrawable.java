/*
 * Wraps a drawable with fixed insets, but reports no padding and a minimum width and height of -1
 * whatever the wrapped drawable reports.
 */
package o;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

final class InsetCardDrawable extends InsetDrawable {
    InsetCardDrawable(Drawable drawable, int i, int i2, int i3, int i4) {
        super(drawable, i, i2, i3, i4);
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return false;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final int getMinimumHeight() {
        return -1;
    }
}
