/*
 * A single-method test of whether a value of type T matches.
 */
package o;

public interface ItemPredicate<T> {
    boolean test(T t);
}
