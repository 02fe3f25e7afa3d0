/*
 * Defers building a Single until subscription: each subscriber triggers a fresh call of the
 * supplier and is then subscribed to the source it returns.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class SingleDefer<T> extends io.reactivex.Single<T> {

    private Callable<? extends io.reactivex.SingleSource<? extends T>> singleSupplier;

    public SingleDefer(Callable<? extends io.reactivex.SingleSource<? extends T>> singleSupplier) {
        this.singleSupplier = singleSupplier;
    }

    @Override
    public final void subscribeActual(io.reactivex.SingleObserver<? super T> observer) {
        io.reactivex.SingleSource<? extends T> singleSource;
        try {
            // A null source or a thrown exception does not propagate as a throw; fatal errors are
            // rethrown, and any other error reaches the observer as onSubscribe with an empty
            // disposable followed by onError.
            singleSource = io.reactivex.internal.functions.ObjectHelper.requireNonNull(this.singleSupplier.call(), "The singleSupplier returned a null io.reactivex.SingleSource");
        } catch (Throwable th) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return;
        }
        singleSource.subscribe(observer);
    }
}
