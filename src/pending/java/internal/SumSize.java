/*
 * Size provider that adds a constant offset to another provider's size and clamps the result at
 * zero; equality compares the inner provider and the offset.
 */
package internal;

import android.graphics.RectF;

import java.util.Arrays;

public final class SumSize implements SizeProvider {

    private final SizeProvider inner;
    private final float offset;

    public SumSize(float offset, SizeProvider offsetSize) {
        // Flatten nested sums into a single offset on the innermost size.
        while (offsetSize instanceof SumSize) {
            SumSize sum = (SumSize) offsetSize;
            // E.g. new SumSize(3, new SumSize(2, x)) ends with inner x and offset 5, so it equals
            // new SumSize(5, x).
            offset += sum.offset;
            offsetSize = sum.inner;
        }
        this.inner = offsetSize;
        this.offset = offset;
    }

    @Override
    public final float getSize(RectF rect) {
        // An inner size of 4 with offset -6 gives 0, not -2.
        return Math.max(0.0f, this.inner.getSize(rect) + this.offset);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SumSize)) {
            return false;
        }
        SumSize that = (SumSize) object;
        if (this.inner.equals(that.inner) && this.offset == that.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
