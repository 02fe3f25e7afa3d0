/*
 * Represents a null value, usually through the shared INSTANCE.
 */
package o;

public final class NullValue extends Element {
    public static final NullValue INSTANCE = new NullValue();

    @Deprecated
    public NullValue() {
    }

    @Override
    public final int hashCode() {
        return NullValue.class.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Every NullValue equals every other, and the class-based hash keeps this consistent.
        return this == obj || (obj instanceof NullValue);
    }
}
