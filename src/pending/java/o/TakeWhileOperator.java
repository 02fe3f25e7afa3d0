package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Take elements from the upstream source while the specified boolean predicate returns true.
 * If the predicate returns false, the upstream is cancelled and the downstream completes.
 *
 * @param <T> the value type
 */
public final class TakeWhileOperator<T> extends BaseObservable<T, T> {
    private RxPredicate<? super T> predicate;

    /**
     * Constructs the operator with the source and the predicate.
     *
     * @param source    the upstream source
     * @param predicate the predicate to use
     */
    public TakeWhileOperator(RxFlowable<T> source, RxPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(RxSubscriber<? super T> subscriber) {
        // Each subscription gets its own subscriber, and they all share one predicate.
        source.subscribe(new TakeWhileSubscriber<>(subscriber, predicate));
    }

    static final class TakeWhileSubscriber<T> implements RxFlowableSubscriber<T>, RxSubscription {
        private RxSubscriber<? super T> downstream;

        private boolean done;

        private RxSubscription upstream;

        private RxPredicate<? super T> predicate;

        /**
         * Constructs a TakeWhileSubscriber by wrapping the given actual Subscriber.
         *
         * @param actual    the actual Subscriber, not null (not verified)
         * @param predicate the predicate to call for each value
         */
        TakeWhileSubscriber(RxSubscriber<? super T> actual, RxPredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(RxSubscription upstream) {
            // A second onSubscribe is rejected. The upstream is stored before the downstream can
            // request through it.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // After a false predicate or an error, later items are dropped.
            if (done) {
                return;
            }
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Other errors cancel the upstream and then go through
                // onError, which sets done.
                RxErrors.throwIfFatal(e);
                upstream.onFinished();
                onError(e);
                return;
            }
            // The first item that fails the predicate is not emitted. Done is set before
            // cancelling, so late upstream signals are ignored.
            if (!b) {
                done = true;
                upstream.onFinished();
                downstream.onComplete();
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            // A signal after termination goes to the global hook, so the downstream gets at most
            // one terminal event.
            if (done) {
                RxHooks.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public final void request(long n) {
            // Requests pass through unchanged, because each item is either forwarded or ends the
            // stream.
            upstream.request(n);
        }

        @Override
        public final void onFinished() {
            upstream.onFinished();
        }
    }
}
