/*
 * Adapts any StreamSource into a BaseStream by passing each subscription straight to the wrapped
 * source.
 */
package o;

public final class SubscribeWrapper<T> extends BaseStream<T> {
    private StreamSource<? extends T> source;

    public SubscribeWrapper(StreamSource<? extends T> source) {
        this.source = source;
    }

    @Override // o.BaseStream
    public final void subscribeActual(StreamObserver<? super T> observer) {
        // Adds no behaviour of its own.
        this.source.subscribe(observer);
    }
}
