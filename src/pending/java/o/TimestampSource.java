/*
 * Wraps each upstream item with the time elapsed since the previous item, read from the given
 * scheduler's clock in the given unit. The first interval is measured from subscription time,
 * which onSubscribe records before handing this object downstream as the subscription. Requests
 * and onFinished go straight upstream, and terminal signals pass through unchanged.
 */
package o;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

public final class TimestampSource<T> extends BaseObservable<T, Timed<T>> {

    private Scheduler scheduler;
    private TimeUnit unit;

    public TimestampSource(AbstractFlow<T> source, TimeUnit unit, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.unit = unit;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber<? super Timed<T>> downstream) {
        this.source.subscribe(new TimestampObserver(downstream, this.unit, this.scheduler));
    }

    static final class TimestampObserver<T> implements FlowSubscriber<T>, Subscription {

        private Subscription upstream;
        private long lastTime;
        private DownstreamSubscriber<? super Timed<T>> downstream;
        private Scheduler scheduler;
        private TimeUnit unit;

        TimestampObserver(DownstreamSubscriber<? super Timed<T>> downstream, TimeUnit unit, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate refuses a second subscription once one is set. lastTime is recorded before
            // downstream.onSubscribe so that an item requested synchronously there already has a
            // baseline.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.lastTime = this.scheduler.now(this.unit);
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // Example: subscribed at 100 ms with items at 130 and 180, the intervals are 30 and
            // 50. Reading now before overwriting lastTime ties each interval to its own item.
            long now = this.scheduler.now(this.unit);
            long last = this.lastTime;
            this.lastTime = now;

            this.downstream.onNext(new Timed<T>(t, now - last, this.unit));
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
        public final void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public final void onFinished() {
            this.upstream.onFinished();
        }
    }
}
