package o;

/**
 * A source that pushes items of type T to the given org.reactivestreams.Subscriber.
 */
public interface Subscribable<T> {
   void subscribe(final org.reactivestreams.Subscriber<T> subscriber);
}
