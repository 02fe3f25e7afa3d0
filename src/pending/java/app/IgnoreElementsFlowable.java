/*
 * Relays only the completion or error of an upstream Flowable and discards every item. Each
 * subscriber gets an adapter that subscribes upstream, requests unbounded demand, and presents
 * itself downstream as a fusable queue that is always empty.
 */
package app;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class IgnoreElementsFlowable<T> extends BaseObservable<T, T> {
    public IgnoreElementsFlowable(FlowableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        this.source.subscribe(new SubscriberAdapter(subscriber));
    }

    // Drops every item and only passes the terminal events downstream
    static final class SubscriberAdapter<T> implements FlowableSubscriber<T>, QueueSubscription<T> {
        private Subscriber<? super T> downstream;
        private Subscription upstream;

        SubscriberAdapter(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate cancels and rejects a second subscription, so the downstream onSubscribe
            // and the request run only once.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // Demand is unbounded because items are dropped anyway, which is why downstream
                // request calls are ignored.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final boolean offer(T t) {
            // Offering is unsupported because the queue never holds items; poll always returns
            // null and isEmpty always returns true.
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }

        @Override
        public final void request(long j) {
        }

        @Override
        public final T poll() {
            return null;
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final int requestFusion(int i) {
            // Only bit 2, the async fusion mode, is kept from the requested modes. A request for
            // either mode (3) gets async, and a sync-only request (1) gets 0, meaning no fusion.
            return i & 2;
        }
    }
}
