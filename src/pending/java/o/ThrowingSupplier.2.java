/*
 * Zero-argument supplier of R whose get may throw any Exception.
 */
package o;

public interface ThrowingSupplier<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    R get() throws Exception;
}
