/*
 * Observable operator that drops the first count items from its source and forwards the rest
 * unchanged. Each subscription gets its own SkipObserver with its own countdown, so subscribers
 * skip independently. Error and completion pass straight through, however many items were skipped.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableSkip<T> extends ContextualObservable<T, T> {
    private long count;

    public ObservableSkip(io.reactivex.ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super T> t) {
        // The count is copied into the new observer, so this operator's field is never
        // decremented.
        this.source.subscribe(new SkipObserver<>(t, this.count));
    }

    static final class SkipObserver<T> implements io.reactivex.Observer<T>, io.reactivex.disposables.Disposable {
        private io.reactivex.Observer<? super T> downstream;
        private io.reactivex.disposables.Disposable upstream;
        private long remaining;

        SkipObserver(io.reactivex.Observer<? super T> actual, long count) {
            this.downstream = actual;
            this.remaining = count;
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        /**
         * With count 2 and items a, b, c, d, remaining goes from 2 to 1 to 0 on a and b, and then
         * c and d are forwarded; a count of 0 forwards everything.
         */
        @Override
        public final void onNext(T t) {
            // Drop items until the skip count is used up.
            if (this.remaining != 0L) {
                this.remaining--;
            } else {
                this.downstream.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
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
