/*
 * Answers with a single Boolean whether every item from the source satisfies the predicate.
 * AllObserver sits between source and downstream: at the first failing item it disposes the
 * source, emits FALSE and completes, and if the source completes with no failure it emits TRUE.
 * Its done flag keeps exactly one result or error reaching downstream.
 */
package o;

import io.reactivex.internal.disposables.DisposableHelper;

public final class AllPredicate<T> extends ContextualObservable<T, Boolean> {
    private io.reactivex.functions.Predicate<? super T> predicate;

    public AllPredicate(io.reactivex.ObservableSource<T> source, io.reactivex.functions.Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(io.reactivex.Observer<? super Boolean> observer) {
        // Each subscription gets its own observer, so the done flag is never shared between
        // subscribers.
        this.source.subscribe(new AllObserver<>(observer, this.predicate));
    }

    static final class AllObserver<T> implements io.reactivex.Observer<T>, io.reactivex.disposables.Disposable {
        private boolean done;
        private io.reactivex.Observer<? super Boolean> downstream;
        private io.reactivex.functions.Predicate<? super T> predicate;
        private io.reactivex.disposables.Disposable upstream;

        AllObserver(io.reactivex.Observer<? super Boolean> downstream, io.reactivex.functions.Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            // Keeps only the first upstream; validate rejects a second one, so upstream is set
            // before any item arrives.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Passes itself downstream so that a downstream dispose reaches the source.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            boolean matches;
            try {
                matches = this.predicate.test(t);
            } catch (Throwable error) {
                // Fatal errors are rethrown; any other error stops the source and ends the stream
                // as an error.
                io.reactivex.exceptions.Exceptions.throwIfFatal(error);
                this.upstream.dispose();
                onError(error);
                return;
            }
            if (!matches) {
                // done is set before signalling, so a later completion or error from the source is
                // ignored.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onNext(Boolean.FALSE);
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                // Downstream has already terminated, so a second terminal signal goes to the
                // global RxJava error handler.
                io.reactivex.plugins.RxJavaPlugins.onError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            // An empty source also reaches here with no failure, so it yields TRUE.
            this.downstream.onNext(Boolean.TRUE);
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
