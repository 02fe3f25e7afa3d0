/*
 * Wraps a value source so every emitted value reaches a subscriber as a TimedValue holding the
 * time since the previous emission, or since subscription for the first one, measured by the given
 * TimeSource in the given unit. Each subscription gets its own TimeIntervalObserver, which records
 * a start time in onSubscribe and advances lastTime on each onNext. Errors, completion and
 * disposal pass straight between upstream and downstream.
 */
package app;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;

public final class TimeIntervalObservable<T> extends ForwardingObservable<T, TimedValue<T>> {
    private TimeSource timeSource;
    private TimeUnit unit;

    // Emits each value together with the time elapsed since the previous one
    static final class TimeIntervalObserver<T> implements ValueObserver<T>, DisposableHandle {
        private ValueObserver<? super TimedValue<T>> downstream;
        private TimeUnit unit;
        private DisposableHandle upstream;
        private TimeSource timeSource;
        private long lastTime;

        TimeIntervalObserver(ValueObserver<? super TimedValue<T>> observer, TimeUnit timeUnit, TimeSource source) {
            this.downstream = observer;
            this.timeSource = source;
            this.unit = timeUnit;
        }

        @Override
        public final void onSubscribe(DisposableHandle disposable) {
            // Upstream, start time and downstream subscription are set only when
            // DisposableHelper.read accepts the new handle.
            if (DisposableHelper.read(this.upstream, disposable)) {
                this.upstream = disposable;
                // Start of the first interval; without it the first value's interval would be
                // measured from zero.
                this.lastTime = this.timeSource.now(this.unit);
                // The downstream receives this observer as its handle, so its dispose and
                // isDisposed reach upstream.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // Relies on onSubscribe having stored upstream; before that the field is null.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            // With lastTime 1000 and now 1250 in milliseconds, the value goes out with interval
            // 250 and lastTime becomes 1250.
            long now = this.timeSource.now(this.unit);
            long previous = this.lastTime;
            this.lastTime = now;
            this.downstream.onNext(new TimedValue(t, now - previous, this.unit));
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }

    public TimeIntervalObservable(ValueSource<T> valueSource, TimeUnit timeUnit, TimeSource source) {
        super(valueSource);
        this.timeSource = source;
        this.unit = timeUnit;
    }

    @Override
    public final void subscribeActual(ValueObserver<? super TimedValue<T>> observer) {
        // A fresh observer per subscriber keeps each subscriber's intervals independent.
        this.source.subscribe(new TimeIntervalObserver(observer, this.unit, this.timeSource));
    }
}
