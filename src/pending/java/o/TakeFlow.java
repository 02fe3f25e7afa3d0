/*
 * Passes through only the first item of a flow by subscribing upstream with the library's take
 * subscriber and a count of one.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableTake;

public final class TakeFlow<T> extends AbstractFlow<T> {

    private FlowSource<T> source;
    private long count;

    public TakeFlow(FlowSource<T> source) {
        this.source = source;
        this.count = 1;
    }

    @Override
    public final void subscribeActual(DownstreamSubscriber<? super T> downstream) {
        this.source.subscribe(new FlowableTake.TakeSubscriber<>(downstream, this.count));
    }
}
