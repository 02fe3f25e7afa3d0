/*
 * Computes a single float value from a given rectangle.
 */
package o;

import android.graphics.RectF;

public interface RectValueProvider {
    float getValue(RectF rect);
}
