/*
 * Generic interface that produces a value of type T on demand.
 */
package o;

public interface Supplier<T> {
    T get();
}
