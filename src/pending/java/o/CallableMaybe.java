package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

/**
 * A Maybe that runs a Callable on each subscription and emits its result: a non-null value becomes
 * onSuccess, null becomes onComplete, and a thrown error becomes onError. The observer first gets
 * a disposable around an empty runnable, which is checked before the call and again after it, so a
 * subscriber that has disposed receives no signals.
 */
public final class CallableMaybe<T> extends BaseMaybeStream<T> implements Callable<T> {
    private Callable<? extends T> callable;

    public CallableMaybe(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeInternal(MaybeStreamObserver<? super T> observer) {
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        Preconditions.requireNonNull((Object) runnable, "run is null");
        RunnableDisposable runnableDisposable = new RunnableDisposable(runnable);
        observer.onSubscribe(runnableDisposable);
        if (!runnableDisposable.isDisposed()) {
            Object obj;
            try {
                obj = this.callable.call();
            } catch (Throwable th) {
                // Fatal errors are rethrown. A non-fatal error that arrives after disposal goes to
                // the global ErrorHandler, because the observer no longer accepts signals.
                FatalErrors.throwIfFatal(th);
                if (runnableDisposable.isDisposed()) {
                    ErrorHandler.onError(th);
                } else {
                    observer.onError(th);
                }
                return;
            }
            if (!runnableDisposable.isDisposed()) {
                if (obj == null) {
                    observer.onComplete();
                } else {
                    observer.onSuccess((T) obj);
                }
            }
        }
    }

    /**
     * Gives the raw value synchronously, without turning null into completion.
     */
    @Override
    public final T call() throws Exception {
        return this.callable.call();
    }
}
