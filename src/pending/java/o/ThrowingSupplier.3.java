/*
 * Supplier contract whose get method returns an R and may throw a checked exception.
 */
package o;

public interface ThrowingSupplier<T1, T2, T3, R> {

  R get() throws Exception;

}
