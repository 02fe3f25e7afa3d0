/*
 * A Boolean supplier whose get may throw a checked Exception.
 */
package o

public interface CheckedBooleanSupplier {
    @Throws(Exception::class)
    public fun get(): Boolean
}
