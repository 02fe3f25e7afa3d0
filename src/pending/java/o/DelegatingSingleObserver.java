/*
 * Forwards success and error signals unchanged to a downstream observer. The disposable received
 * on subscribe goes to DisposableHelper.read together with the AtomicReference.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingSingleObserver<T> implements ResultObserver<T> {
    /**
     * Supplied by the creator, so the creator and this observer share the same disposable slot.
     */
    private AtomicReference<DisposableResource> disposable;
    private ResultObserver<? super T> downstream;

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        DisposableHelper.read(this.disposable, disposable);
    }

    @Override
    public final void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }

    public DelegatingSingleObserver(AtomicReference<DisposableResource> atomicReference, ResultObserver<? super T> resultObserver) {
        this.disposable = atomicReference;
        this.downstream = resultObserver;
    }
}
