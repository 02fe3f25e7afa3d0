package o;

/**
 * A source that delivers its single result to each observer subscribed to it.
 */
public interface SingleSource<T> {

    /**
     * Subscribes the given observer to this source.
     * @param subscriber the observer to subscribe
     */
    void subscribe(io.reactivex.SingleObserver<? super T> subscriber);

}
