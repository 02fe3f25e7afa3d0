/*
 * Signals an error to each subscriber without any upstream. The Throwable comes from a fresh
 * Callable call on every subscription. If the call or the non-null check throws, that exception is
 * reported and delivered instead.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ErrorCallableSource<T> extends AbstractSource<T> {

    private Callable<? extends Throwable> callable;

    public ErrorCallableSource(Callable<? extends Throwable> callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SourceObserver<? super T> downstream) {
        Throwable throwable;

        try {
            throwable = NullChecks.requireNonNull(this.callable.call(),
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable callError) {
            throwable = callError;
            ErrorHandler.report(throwable);
        }

        EmptyDisposable.error(throwable, downstream);
    }
}
