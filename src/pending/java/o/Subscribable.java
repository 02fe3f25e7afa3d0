package o;

/**
 * A source that pushes items of type T to the given Subscriber.
 */
public interface Subscribable<T> {
   void subscribe(final Subscriber<T> subscriber);
}
