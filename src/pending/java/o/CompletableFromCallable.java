/*
 * Runs the callable once per subscription and discards its result, then signals completion or the
 * thrown error unless the subscriber disposed in the meantime.
 */
package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CompletableFromCallable extends CompletableBase {
    private Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        NullChecks.requireNonNull(emptyRunnable, "run is null");
        // Wrapping an empty runnable makes this disposable only a cancellation flag the observer
        // can set.
        DisposableHandle runnableDisposable = new RunnableDisposable(emptyRunnable);
        observer.onSubscribe(runnableDisposable);
        try {
            this.callable.call();
        } catch (Throwable error) {
            FatalErrors.throwIfFatal(error);
            // If the observer disposed during the call, the error goes to ErrorHooks.onError
            // instead of the observer.
            if (!runnableDisposable.isDisposed()) {
                observer.onError(error);
            } else {
                ErrorHooks.onError(error);
            }
            return;
        }
        if (!runnableDisposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
