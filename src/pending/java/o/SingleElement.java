/*
 * Reduces a flowable source to a Maybe: no element completes empty, one element succeeds with it,
 * and a second element fails with IllegalArgumentException. subscribeMaybe wraps each observer in
 * a SingleElementObserver, which requests every item and uses done to track termination.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableSingle;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class SingleElement<T> extends MaybeBase<T> implements FlowableConvertible<T>
{
    private FlowableSource<T> source;
    
    public SingleElement(final FlowableSource<T> source) {
        this.source = source;
    }
    
    @Override
    public final void subscribeMaybe(final MaybeResultObserver<? super T> observer) {
        this.source.subscribe(new SingleElementObserver<T>(observer));
    }
    
    @Override
    public final FlowableSource<T> toFlowable() {
        // FlowableSingle gets no default value and false for failing on empty, which keeps the
        // rule that an empty source completes.
        return AssemblyHooks.onFlowableAssembly(new FlowableSingle<T>(this.source, null, false));
    }
    
    static final class SingleElementObserver<T> implements ValueSubscriber<T>, DisposableHandle
    {
        /**
         * A null value means nothing has arrived yet, so the source must never emit null.
         */
        private T value;
        private MaybeResultObserver<? super T> downstream;
        private UpstreamSubscription upstream;
        private boolean done;
        
        SingleElementObserver(final MaybeResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }
        
        @Override
        public final void onSubscribe(final UpstreamSubscription upstream) {
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
                // Unbounded demand is requested only after downstream.onSubscribe, so the
                // downstream holds its disposable before items arrive.
                upstream.request(Long.MAX_VALUE);
            }
        }
        
        @Override
        public final void onNext(final T value) {
            // Signals after a terminal event are ignored.
            if (this.done) {
                return;
            }
            // A second element cancels the upstream and fails the downstream.
            if (this.value != null) {
                // done is set before cancelling, so anything the upstream still sends is dropped.
                this.done = true;
                this.upstream.onFinished();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = value;
        }
        
        @Override
        public final void onError(final Throwable t) {
            if (this.done) {
                // A late error is sent to AssemblyHooks.onError so the downstream never gets a
                // second terminal signal.
                AssemblyHooks.onError(t);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            // With A then completion the result is onSuccess(A); completion alone gives
            // onComplete. Clearing value drops the reference.
            final T value = this.value;
            this.value = null;
            if (value == null) {
                this.downstream.onComplete();
            }
            else {
                this.downstream.onSuccess(value);
            }
        }
        
        @Override
        public final void dispose() {
            this.upstream.onFinished();
            this.upstream = SubscriptionHelper.CANCELLED;
        }
        
        @Override
        public final boolean isDisposed() {
            // Also true after any terminal event, since every terminal path stores CANCELLED.
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }
}
