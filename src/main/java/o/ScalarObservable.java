/*
 * An Observable that emits one fixed value to each subscriber and then completes; call exposes the
 * same value, so scalar-aware operators can read it without subscribing.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class ScalarObservable<T> extends Observable<T> implements io.reactivex.internal.fuseable.ScalarCallable<T> {
    private final T value;

    public ScalarObservable(T t) {
        this.value = t;
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable scalarDisposable = new ObservableScalarXMap.ScalarDisposable<>(observer, this.value);
        // onSubscribe comes before run, so the observer can dispose first and then receive
        // nothing.
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }

    @Override
    public final T call() {
        return this.value;
    }
}
