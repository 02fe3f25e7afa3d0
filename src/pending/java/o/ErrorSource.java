/*
 * A stream source that fails at once: each subscriber gets an empty disposable and then the stored
 * error.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ErrorSource<T> extends StreamSource<T> {
    private Throwable error;

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(this.error);
    }

    public ErrorSource(Throwable th) {
        this.error = th;
    }
}
