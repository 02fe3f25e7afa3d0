/*
 * Source that accepts an RxJava CompletableObserver to receive its completion signal.
 */
package common;

public interface CompletionSource {
    void subscribe(io.reactivex.CompletableObserver observer);
}
