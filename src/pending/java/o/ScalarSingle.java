/*
 * Single holding one fixed value: each subscriber gets an empty disposable and then the value at
 * once. Calling call returns the same value without subscribing.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class ScalarSingle<T> extends SingleValueSource<T> implements ValueCallable<T> {
    private T value;

    public ScalarSingle(T t) {
        this.value = t;
    }

    @Override
    public final void subscribeActual(SingleValueObserver<? super T> singleObserver) {
        singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
        singleObserver.onSuccess(this.value);
    }

    @Override
    public final T call() {
        return this.value;
    }
}
