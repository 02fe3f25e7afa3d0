/*
 * Runs an ActionTask synchronously on subscribe. The observer receives its disposable before the
 * task runs. Completion or the thrown error is reported to it only if it has not disposed
 * meanwhile.
 */
package common;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

public final class ActionCompletable extends BaseCompletable {
    private ActionTask action;

    public ActionCompletable(ActionTask action) {
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        NullChecks.requireNonNull(emptyRunnable, "run is null");
        DisposableHandle runnableDisposable = new RunnableDisposable(emptyRunnable);
        observer.onSubscribe(runnableDisposable);
        try {
            this.action.run();
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            // If the observer disposed while the task ran, the error goes to ErrorHooks rather
            // than to the observer.
            if (!runnableDisposable.isDisposed()) {
                observer.onError(th);
            } else {
                ErrorHooks.onError(th);
            }
            return;
        }
        if (!runnableDisposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
