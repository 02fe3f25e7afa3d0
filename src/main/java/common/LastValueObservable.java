/*
 * Emits only the final item of its source. The observer overwrites its stored value on every
 * onNext. On completion it forwards that last value, if one exists, and then onComplete. An error
 * discards the value and is passed straight downstream, and disposal clears the value and disposes
 * the upstream.
 */
package common;

import io.reactivex.internal.disposables.DisposableHelper;

public final class LastValueObservable<T> extends o.ContextualObservable<T, T> {
    public LastValueObservable(io.reactivex.ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super T> observer) {
        this.source.subscribe(new LastValueObserver<>(observer));
    }

    static final class LastValueObserver<T> implements io.reactivex.Observer<T>, io.reactivex.disposables.Disposable {
        private T value;
        private io.reactivex.disposables.Disposable upstream;
        private io.reactivex.Observer<? super T> downstream;

        LastValueObserver(io.reactivex.Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            // validate refuses a second upstream once one is already set, so downstream receives
            // onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.value = t;
        }

        @Override
        public final void onError(Throwable th) {
            this.value = null;
            this.downstream.onError(th);
        }

        @Override
        public final void dispose() {
            this.value = null;
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            T last = this.value;
            // A null value means no item arrived, so an empty source completes without any onNext.
            if (last != null) {
                // The field is cleared before emitting, so the observer no longer holds the item
                // once it has been handed on.
                this.value = null;
                this.downstream.onNext(last);
            }
            this.downstream.onComplete();
        }
    }
}
