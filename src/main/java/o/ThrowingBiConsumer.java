/*
 * Two-argument callback whose accept may throw any checked Exception.
 */
package o;

public interface ThrowingBiConsumer<T1, T2>
{
    void accept(final T1 first, final T2 second) throws Exception;
}
