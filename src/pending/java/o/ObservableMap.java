/*
 * Operator that applies a mapper function to each upstream value and passes on the result.
 * Subscribing picks MapConditionalObserver when the subscriber is a ConditionalValueSubscriber, so
 * that tryOnNext can report for each item whether the downstream took it, and picks MapObserver
 * otherwise. Both observers ignore values after done. In fused mode they forward only a null
 * signal and map later in poll(); otherwise they map, null-check and forward, and send mapper
 * failures to fail. Fusion negotiation is left to transitiveBoundaryFusion in the base classes.
 */
package o;

public final class ObservableMap<T, U> extends BaseObservable<T, U> {
    private MapperFunction<? super T, ? extends U> mapper;

    public ObservableMap(UpstreamSource<T> source,
        MapperFunction<? super T, ? extends U> function) {
        super(source);
        this.mapper = function;
    }

    @Override
    public final void subscribeActual(final ValueSubscriber<? super U> actual) {
        if (actual instanceof ConditionalValueSubscriber) {
            source.subscribe(new MapConditionalObserver<>(
                (ConditionalValueSubscriber<? super U>)actual, this.mapper
            ));
        } else {
            source.subscribe(new MapObserver<>(actual, this.mapper));
        }
    }

    static final class MapConditionalObserver<T, U> extends FuseableConditionalSubscriberBase<T, U> {
        private MapperFunction<? super T, ? extends U> mapper;

        MapConditionalObserver(
            ConditionalValueSubscriber<? super U> actual,
            MapperFunction<? super T, ? extends U> mapper
        ) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }

            // In fused mode values are pulled through poll() instead.
            if (this.sourceMode != 0) {
                // The null only signals that an item is ready; the mapped value is produced when
                // poll() is called.
                this.downstream.onNext(null);

                return;
            }

            U v;

            try {
                // A throwing mapper and a failed null check both land in the catch and go to fail.
                v = NullChecks.requireNonNull(
                    this.mapper.apply(t),
                    "The mapper function returned a null value."
                );
            }
            catch (Throwable ex) {
                fail(ex);

                return;
            }

            this.downstream.onNext(v);
        }

        /**
         * Unlike onNext, this path does not check sourceMode and always maps the value directly.
         */
        @Override
        public final boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }

            U v;

            try {
                v = NullChecks.requireNonNull(
                    this.mapper.apply(t),
                    "The mapper function returned a null value."
                );
            }
            catch (Throwable ex) {
                fail(ex);

                // For a value that arrives before done, false comes only from the downstream's own
                // tryOnNext; a failure still returns true.
                return true;
            }

            return this.downstream.tryOnNext(v);
        }

        @Override
        public final int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            // An empty queue yields null, which is returned as it is; mapper exceptions here
            // propagate to the caller of poll() instead of going to fail.
            T t = this.queue.poll();
            return t != null ? NullChecks.requireNonNull(
                this.mapper.apply(t),
                "The mapper function returned a null value."
            ) : null;
        }
    }

    /**
     * Same as MapConditionalObserver but without tryOnNext, for plain subscribers.
     */
    public static final class MapObserver<T, U> extends FuseableSubscriberBase<T, U> {
        private MapperFunction<? super T, ? extends U> mapper;

        public MapObserver(ValueSubscriber<? super U> actual,
            MapperFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T value) {
            if (this.done) {
                return;
            }

            // In fused mode values are pulled through poll() instead.
            if (sourceMode != 0) {
                downstream.onNext(null);

                return;
            }

            U v;

            try {
                v = NullChecks.requireNonNull(
                    this.mapper.apply(value),
                    "The mapper function returned a null value."
                );
            }
            catch (Throwable ex) {
                fail(ex);

                return;
            }

            // With mapper x -> x * 2, upstream values 1, 2, 3 reach the downstream as 2, 4, 6.
            this.downstream.onNext(v);
        }

        @Override
        public final int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            T t = this.queue.poll();
            return t != null ? NullChecks.requireNonNull(
                this.mapper.apply(t),
                "The mapper function returned a null value."
            ) : null;
        }
    }
}
