/*
 * Callable contract whose call method returns an R and may throw a checked exception.
 */
package o;

public interface ThrowingCallable<T1, T2, T3, T4, R> {
  R call() throws Exception;
}
