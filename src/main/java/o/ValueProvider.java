/*
 * Declares a single-method supplier that returns a value of type T.
 */
package o;

public interface ValueProvider<T> {
    T get();
}
