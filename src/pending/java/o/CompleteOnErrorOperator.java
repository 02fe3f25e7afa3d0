/*
 * Wraps a single-result source: subscribeObserver subscribes an ErrorObserver upstream, which
 * passes success and completion straight to the downstream observer and sends each error through
 * the predicate first. The observer is itself the handle given downstream, so dispose and
 * isDisposed act on the upstream handle stored in onSubscribe.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Completes instead of failing when the upstream error is accepted by the predicate.
 */
public final class CompleteOnErrorOperator<T> extends ResultSourceOperator<T, T> {
    private Condition<? super Throwable> predicate;

    public CompleteOnErrorOperator(ResultSource<T> source, Condition<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeObserver(ResultObserver<? super T> observer) {
        this.source.subscribe(new ErrorObserver(observer, this.predicate));
    }

    static final class ErrorObserver<T> implements ResultObserver<T>, DisposableHandle {
        private DisposableHandle upstream;
        private ResultObserver<? super T> value;
        private Condition<? super Throwable> predicate;

        ErrorObserver(ResultObserver<? super T> downstream, Condition<? super Throwable> predicate) {
            this.value = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // DisposableHelper.validate refuses a second handle once one is stored, so downstream
            // receives onSubscribe at most once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.value.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            this.value.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            boolean z;
            try {
                z = this.predicate.test(th);
            } catch (Throwable th2) {
                // If the predicate itself throws, fatal throwables are rethrown; otherwise
                // downstream gets one CompositeException holding both the original error and the
                // predicate's failure, and never onComplete.
                FatalErrors.throwIfFatal(th2);
                this.value.onError(new CompositeException(new Throwable[]{th, th2}));
                return;
            }
            if (z) {
                this.value.onComplete();
            } else {
                this.value.onError(th);
            }
        }

        @Override
        public final void onComplete() {
            this.value.onComplete();
        }

        /**
         * Requires onSubscribe to have run first, since upstream stays null until then; isDisposed
         * has the same precondition.
         */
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
