/*
 * Predicate whose test may throw any checked Exception to its caller.
 */
package o;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}
