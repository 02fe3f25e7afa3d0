/*
 * Wraps a value that may be null; empty() and of(null) both hold null, so they cannot be told
 * apart.
 */
package o;

/** A value or none. */
public final class Maybe<T> {
    public final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    public static <T> Maybe<T> empty() {
        return new Maybe<>(null);
    }
}
