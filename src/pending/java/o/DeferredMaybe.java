package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Waits until subscription to create the actual Maybe: each subscriber calls the supplier for a
 * new source and subscribes to it. If the supplier throws or returns null, fatal errors are
 * rethrown and any other error goes to the observer with an empty disposable.
 */
public final class DeferredMaybe<T> extends BaseMaybeStream<T> {
    private Callable<? extends MaybeStream<? extends T>> supplier;

    public DeferredMaybe(Callable<? extends MaybeStream<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    public final void subscribeInternal(MaybeStreamObserver<? super T> observer) {
        MaybeStream source;
        try {
            source = (MaybeStream) Preconditions.requireNonNull(this.supplier.call(), "The maybeSupplier returned a null MaybeSource");
        } catch (Throwable th) {
            FatalErrors.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        source.subscribe(observer);
    }
}
