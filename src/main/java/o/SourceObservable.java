/*
 * Pushes values into the ValueEmitter handed to subscribe, which may throw.
 */
package o;

public interface SourceObservable<T>
{
    void subscribe(final ValueEmitter<T> p0) throws Exception;
}
