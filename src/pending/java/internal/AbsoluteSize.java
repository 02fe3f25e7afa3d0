/*
 * Size provider that returns its stored value for every rectangle; two instances are equal when
 * their values compare equal with ==.
 */
package internal;

import android.graphics.RectF;

import java.util.Arrays;

public final class AbsoluteSize implements SizeProvider {

    private final float value;

    public AbsoluteSize(float value) {
        this.value = value;
    }

    @Override
    public final float getSize(RectF rect) {
        return this.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbsoluteSize)) {
            return false;
        }
        // Primitive float comparison: 0.0 and -0.0 match, and a NaN value matches only the same
        // instance.
        if (this.value != ((AbsoluteSize) object).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }
}
