/*
 * Collects every upstream item into a buffer. On each signal from a boundary publisher, it swaps
 * in a fresh buffer from the supplier and emits the filled one downstream. The outer subscriber
 * owns the buffer under its own lock, while the inner boundary subscriber only forwards boundary
 * values, errors and completion to it. On upstream completion the last buffer is queued and
 * drained, and downstream is wrapped in a SerializedStreamSubscriber before any of this sees it.
 */
package o;

import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Buffers the upstream values and emits the current buffer each time the
 * boundary source signals a value.
 *
 * @param <T> the buffered item type
 * @param <U> the collection type that serves as the buffers
 * @param <B> the boundary value type
 */
public final class BufferBoundary<T, U extends Collection<? super T>, B>
extends BaseObservable<T, U> {
    private StreamPublisher<B> boundary;
    private Callable<U> bufferSupplier;

    public BufferBoundary(FlowSource<T> source, StreamPublisher<B> boundary,
                          Callable<U> bufferSupplier) {
        super(source);
        this.boundary = boundary;
        this.bufferSupplier = bufferSupplier;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super U> serObservableInternal) {
        source.subscribe(new BufferSubscriber<T, U, B>(
                new SerializedStreamSubscriber<>(serObservableInternal),
                    bufferSupplier, boundary));
    }

    /**
     * Forwards boundary events to its parent. Each value triggers a buffer swap and emission (the
     * value itself is ignored), an error cancels everything and reaches downstream, and completion
     * emits the final buffer.
     */
    static final class BoundarySubscriber<T, U extends Collection<? super T>, B>
    extends DisposableStreamSubscriber<B> {
        private BufferSubscriber<T, U, B> parent;

        BoundarySubscriber(BufferSubscriber<T, U, B> parent) {
            this.parent = parent;
        }

        @Override
        public final void onNext(B value) {
            parent.drain();
        }

        @Override
        public final void onError(Throwable error) {
            parent.onError(error);
        }

        @Override
        public final void onComplete() {
            parent.onComplete();
        }
    }

    static final class BufferSubscriber<T, U extends Collection<? super T>, B>
    extends QueueDrainStreamSubscriber
    implements StreamSubscription, DisposableHandle {
        private StreamPublisher<B> boundary;
        private Callable<U> bufferSupplier;

        /**
         * The buffer currently being filled. It becomes null once onComplete takes it, after which
         * onNext and drain do nothing.
         */
        private U buffer;

        private StreamSubscription upstream;

        /**
         * Handle to the boundary subscriber, disposed when this subscriber finishes so that
         * boundary signals stop.
         */
        private DisposableHandle boundarySubscription;

        BufferSubscriber(StreamSubscriber<? super U> actual, Callable<U> bufferSupplier, StreamPublisher<B> boundary) {
            super(actual, new MpscLinkedQueue<U>());
            this.bufferSupplier = bufferSupplier;
            this.boundary = boundary;
        }

        @Override
        public final void onSubscribe(final StreamSubscription s) {
            // SubscriptionHelper.validate rejects a second upstream subscription, and the first
            // one stays in place.
            if (!SubscriptionHelper.validate(upstream, s)) {
                return;
            }
            upstream = s;

            Collection b;

            try {
                // If the first buffer cannot be created, upstream is finished and downstream
                // receives the error through EmptySubscription. The boundary is then never
                // subscribed.
                b = NullChecks.requireNonNull(bufferSupplier.call(), "The buffer supplied is null");
            } catch (Throwable e) {
                StreamHelpers.throwIfFatal(e);
                cancelled = true;
                s.onFinished();
                EmptySubscription.error(e, downstream);
                return;
            }

            buffer = (U) b;

            BoundarySubscriber<T, U, B> bs = new BoundarySubscriber<T, U, B>(this);
            boundarySubscription = bs;

            // Downstream subscribes before any request, so it can cancel first. The cancelled
            // check then skips both the unbounded upstream request and the boundary subscription.
            downstream.onSubscribe(this);

            if (!cancelled) {
                // Upstream is requested without limit because every item goes into the buffer
                // regardless of downstream demand.
                s.request(Long.MAX_VALUE);
                boundary.subscribe(bs);
            }
        }

        @Override
        public final void onNext(Object t) {
            // Shares the lock with drain and onComplete, so each item is added to whichever buffer
            // is current at that moment and never to one already swapped out.
            synchronized (this) {
                U b = buffer;
                if (b == null) {
                    return;
                }
                b.add((T) t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            // Cancels upstream and disposes the boundary before signalling the error, so neither
            // source keeps delivering.
            onFinished();

            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            U b;
            synchronized (this) {
                b = buffer;
                if (b == null) {
                    return;
                }
                // Nulling the buffer under the lock makes completion one-shot: a later boundary
                // signal or a second onComplete returns early.
                buffer = null;
            }

            ((OfferQueue) queue).offer(b);
            // done is set after the final buffer is queued. Only the caller that moves wip from
            // zero enters drainMaxLoop.
            done = true;
            if (wip.getAndIncrement() == 0) {
                StreamHelpers.drainMaxLoop(queue, downstream, false, this, this);
            }
        }

        @Override
        public final void onFinished() {
            // The body runs once, since later calls find cancelled already set. The queue is
            // cleared only if no drain holds wip.
            if (!cancelled) {
                cancelled = true;
                boundarySubscription.dispose();
                upstream.onFinished();

                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public final boolean accept(StreamSubscriber a, Object v) {
            // Passes each queued buffer straight to downstream and always reports success.
            downstream.onNext(v);
            return true;
        }

        /**
         * Swaps in a new buffer and emits the old one.
         */
        final void drain() {
            Collection next;

            try {
                // The replacement buffer is created outside the lock. If the supplier throws or
                // returns null, both sources are cancelled and downstream gets the error.
                next = NullChecks.requireNonNull(bufferSupplier.call(), "The buffer supplied is null");
            } catch (Throwable e) {
                StreamHelpers.throwIfFatal(e);
                onFinished();
                downstream.onError(e);
                return;
            }

            U b;
            synchronized (this) {
                // A null buffer means completion already took it, so the freshly created buffer is
                // dropped.
                b = buffer;
                if (b == null) {
                    return;
                }
                buffer = (U) next;
            }

            // For example, items a and b followed by a boundary value emit [a, b], while items
            // arriving afterwards go into the new buffer.
            emitOrdered(b, this);
        }

        @Override
        public final void dispose() {
            onFinished();
        }

        @Override
        public final boolean isDisposed() {
            return cancelled;
        }

        @Override
        public final void request(long n) {
            // Invalid amounts are rejected by SubscriptionHelper.validate; valid ones are added to
            // requested through StreamHelpers.addRequested.
            if (SubscriptionHelper.validate(n)) {
                StreamHelpers.addRequested(requested, n);
            }
        }

    }
}
