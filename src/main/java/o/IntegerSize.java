/*
 * Mutable pair of int width and height with value equality on both fields, a hash that mixes them,
 * and a text form such as "640x480".
 */
package o;

public final class IntegerSize {
    public int height;
    public int width;

    public final boolean equals(Object obj) {
        boolean z = obj instanceof IntegerSize;
        boolean z2 = false;
        if (z) {
            IntegerSize integerSize = (IntegerSize) obj;
            if (this.width == integerSize.width && this.height == integerSize.height) {
                z2 = true;
            }
        }
        return z2;
    }

    public final int hashCode() {
        // Example: width 2 and height 3 give 2*32713+3 = 65429, and equal sizes always hash alike,
        // as equals requires.
        return (this.width * 32713) + this.height;
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
