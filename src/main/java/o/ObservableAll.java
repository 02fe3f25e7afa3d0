/*
 * Single that answers whether every item of an observable source passes a predicate. Subscribing
 * wraps the downstream in an AllObserver that tests each item. The first failing item disposes the
 * upstream and succeeds with false, while completion without a failure succeeds with true, so an
 * empty source yields true. When fused into an observable chain, the same source and predicate go
 * to RxJava's built-in ObservableAll, passed through the assembly hooks.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableAll<T> extends io.reactivex.Single<Boolean> implements io.reactivex.internal.fuseable.FuseToObservable<Boolean> {
    private io.reactivex.ObservableSource<T> source;
    private io.reactivex.functions.Predicate<? super T> predicate;

    public ObservableAll(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(io.reactivex.SingleObserver<? super Boolean> observer) {
        this.source.subscribe(new AllObserver<>(observer, this.predicate));
    }

    @Override
    public final Observable<Boolean> fuseToObservable() {
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.observable.ObservableAll(
            this.source,
            this.predicate
        ));
    }

    /**
     * Also acts as the Disposable handed downstream, so disposing the result disposes the upstream
     * subscription.
     */
    static final class AllObserver<T> implements io.reactivex.Observer<T>,
        io.reactivex.disposables.Disposable {

        private io.reactivex.disposables.Disposable upstream;
        private io.reactivex.SingleObserver<? super Boolean> downstream;
        private io.reactivex.functions.Predicate<? super T> predicate;
        private boolean done;

        AllObserver(
            io.reactivex.SingleObserver<? super Boolean> actual,
            io.reactivex.functions.Predicate<? super T> predicate
        ) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable d) {
            // validate rejects a null or repeated subscription, so only the first upstream is kept
            // and announced downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            // Items that arrive after the result is decided are ignored.
            if (this.done) {
                return;
            }

            boolean b;

            try {
                b = this.predicate.test(value);
            }
            catch (Throwable e) {
                // Fatal JVM errors are rethrown at once; any other failure cancels the source
                // before the error is signalled, so no further items arrive.
                io.reactivex.exceptions.Exceptions.throwIfFatal(e);

                this.upstream.dispose();
                onError(e);

                return;
            }

            // The first value that fails the predicate decides the result.
            if (!b) {
                // For items 2, 4, 5 and an is-even predicate, item 5 sets done, cancels the source
                // and emits false; a later onComplete is then ignored.
                this.done = true;

                this.upstream.dispose();
                this.downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A late error cannot reach a downstream that already has its result, so it goes to
            // the global RxJavaPlugins handler instead of being dropped.
            if (this.done) {
                io.reactivex.plugins.RxJavaPlugins.onError(t);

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
            // Reached only if no item failed, including the case of no items at all.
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
