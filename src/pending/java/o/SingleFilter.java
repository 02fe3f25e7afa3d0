/*
 * Filters a Maybe by subscribing a FilterObserver to the source. A success value that passes the
 * predicate is forwarded; otherwise the downstream just completes. Errors and completions pass
 * straight through. A predicate that throws becomes onError after Exceptions.throwIfFatal has
 * checked it.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleFilter<T> extends AbstractMaybeWithUpstream<T, T> {
    private Predicate<? super T> predicate;

    public SingleFilter(MaybeSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> subscriber) {
        this.source.subscribe(new FilterObserver<>(subscriber, this.predicate));
    }

    /**
     * Acts as both the source's observer and the Disposable handed downstream, so disposing
     * downstream reaches the upstream.
     */
    static final class FilterObserver<T> implements MaybeObserver<T>, Disposable {
        private Disposable upstream;
        private MaybeObserver<? super T> downstream;
        private Predicate<? super T> predicate;

        FilterObserver(MaybeObserver<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void dispose() {
            Disposable d = this.upstream;
            // The field is swapped to DISPOSED before the old upstream is disposed, so isDisposed
            // reports true from then on.
            this.upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate accepts d only when no upstream is set yet, so the downstream is told of
            // this observer at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            boolean b;
            try {
                b = this.predicate.test(t);
            } catch (Throwable ex) {
                // On a predicate failure the downstream gets onError, and no success or completion
                // follows for this value.
                Exceptions.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }
            // A rejected value completes the downstream without emitting it
            if (b) {
                this.downstream.onSuccess(t);
            } else {
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}
