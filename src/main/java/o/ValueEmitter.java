/*
 * Receives emitted values and errors, and reports whether it is disposed.
 */
package o;

public interface ValueEmitter<T>
{
    void emit(final T value);
    
    boolean isDisposed();
    
    boolean tryError(final Throwable error);
}
