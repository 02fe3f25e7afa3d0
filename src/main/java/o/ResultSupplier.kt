/*
 * A generic supplier returning R whose get may throw a checked Exception.
 */
package o

public interface ResultSupplier<T1, T2, T3, T4, T5, R> {
    @Throws(Exception::class)
    public fun get(): R
}
