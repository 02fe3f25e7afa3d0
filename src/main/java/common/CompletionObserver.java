/*
 * Callbacks for a source that signals only completion or failure, never values.
 */
package common;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);
}
