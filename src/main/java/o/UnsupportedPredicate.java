/*
 * Base predicate whose final test method always throws UnsupportedOperationException.
 */
package o;

public abstract class UnsupportedPredicate<T> implements ValuePredicate<T> {
    @Override
    public final boolean test(T token) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
