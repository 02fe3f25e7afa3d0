/*
 * Supplies a single R value, allowing get to throw checked exceptions.
 */
package o;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, T7, R> {
    R get() throws Exception;
}
