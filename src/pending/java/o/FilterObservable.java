/*
 * Filters a stream so that only items the predicate accepts go on. subscribeActual wraps each
 * downstream observer in a FilterObserver and subscribes it to the source. In normal mode onNext
 * tests each item as it arrives; in fused mode the test runs in poll instead.
 */
package o;

public final class FilterObservable<T> extends AbstractUpstreamObservable<T, T>
{
    private findDefaultConstructorPlaceholder<? super T> predicate;
    
    public FilterObservable(final UpstreamSource<T> source, final findDefaultConstructorPlaceholder<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeActual(final DownstreamObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, this.predicate));
    }
    
    static final class FilterObserver<T> extends FuseableObserver<T, T>
    {
        private findDefaultConstructorPlaceholder<? super T> predicate;
        
        FilterObserver(final DownstreamObserver<? super T> downstream, final findDefaultConstructorPlaceholder<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }
        
        @Override
        public final void onNext(final T t) {
            if (this.sourceMode == 0) {
                boolean test = false;
                try {
                    test = this.predicate.test(t);
                }
                catch (Throwable e) {
                    // If the predicate throws, the error goes to fail and the item is not
                    // forwarded.
                    this.fail(e);
                    return;
                }
                if (test) {
                    this.downstream.onNext(t);
                }
            }
            else {
                // In fused mode the item stays in the upstream queue, and the null only tells
                // downstream to drain it with poll.
                this.downstream.onNext(null);
            }
        }
        
        @Override
        public final int requestFusion(final int mode) {
            // Mode negotiation is passed on to upstream, and the granted mode decides which onNext
            // branch runs.
            return this.transitiveBoundaryFusion(mode);
        }
        
        @Override
        public final T poll() throws Exception {
            // Drops queued items the predicate rejects until one passes or the queue is empty, in
            // which case null is returned; a predicate exception propagates to the caller.
            Object o;
            do {
                o = queue.poll();
            } while (o != null && !this.predicate.test((T)o));
            return (T)o;
        }
    }
}
