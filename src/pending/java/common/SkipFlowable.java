package common;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Drops the first n upstream items and forwards the rest. The inner subscriber passes requests,
 * finishing, errors and completion straight through.
 */
public final class SkipFlowable<T> extends BaseObservable<T, T> {
    private long skip;

    public SkipFlowable(ReactiveSource<T> source, long n) {
        super(source);
        this.skip = n;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> s) {
        this.source.subscribe(new SkipSubscriber(s, skip));
    }

    static final class SkipSubscriber<T> implements FlowSubscriber<T>, StreamSubscription {
        private long remaining;

        private StreamSubscriber<? super T> downstream;

        private StreamSubscription upstream;

        SkipSubscriber(StreamSubscriber<? super T> actual, long n) {
            downstream = actual;
            remaining = n;
        }

        @Override
        public final void onSubscribe(StreamSubscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                // n is read before the downstream hears of the subscription. Because upstream is
                // already set, any request the downstream makes in onSubscribe reaches upstream
                // before the extra n is asked for.
                long n = remaining;

                upstream = s;
                downstream.onSubscribe(this);

                // The extra n covers the items that will be dropped, since downstream requests
                // count only delivered items. For example, with skip 3 and a downstream request of
                // 5, upstream is asked for 8.
                s.request(n);
            }
        }

        @Override
        public final void onNext(T t) {
            // Counts down once per item. With skip 2, items 1 and 2 are dropped and forwarding
            // starts at item 3.
            if (remaining != 0L) {
                remaining--;
            } else {
                downstream.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void request(long n) {
            upstream.request(n);
        }

        @Override
        public final void onFinished() {
            upstream.onFinished();
        }
    }
}
