package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits true only if every upstream value passes the predicate. An empty source completes at once
 * and so yields true.
 */
public final class ObservableAll<T> extends BaseSingle<Boolean> implements FusesToObservable<Boolean> {
    private Subscribable<T> source;
    private ValuePredicate<? super T> predicate;

    public ObservableAll(Subscribable<T> source, ValuePredicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super Boolean> observer) {
        this.source.subscribe(new AllObserver<>(observer, this.predicate));
    }

    @Override
    public final Observable<Boolean> fuseToObservable() {
        return RxPlugins.onAssembly(new AllMatchObservable(
            this.source,
            this.predicate
        ));
    }

    static final class AllObserver<T> implements StreamObserver<T>,
        DisposableHandle {

        private DisposableHandle upstream;
        private SingleResultObserver<? super Boolean> downstream;
        private ValuePredicate<? super T> predicate;
        private boolean done;

        AllObserver(
            SingleResultObserver<? super Boolean> actual,
            ValuePredicate<? super T> predicate
        ) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(DisposableHandle d) {
            // validate accepts only the first upstream handle, so a second onSubscribe never
            // replaces it.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (this.done) {
                return;
            }

            boolean b;

            try {
                b = this.predicate.test(value);
            }
            catch (Throwable e) {
                FatalErrors.throwIfFatal(e);

                // Upstream is disposed before the error is reported, so no further values arrive
                // once the predicate has thrown.
                this.upstream.dispose();
                onError(e);

                return;
            }

            // The first value that fails the predicate decides the result.
            if (!b) {
                // Setting done first makes any later onComplete or onError from upstream a no-op,
                // so downstream gets a single result.
                this.done = true;

                this.upstream.dispose();
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                // A result has already been delivered, so a late error is sent to the global
                // handler instead of downstream.
                RxPlugins.onError(t);

                return;
            }

            this.done = true;

            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }

            this.done = true;
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
