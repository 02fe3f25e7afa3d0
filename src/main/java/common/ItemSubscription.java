/*
 * Merges Reactive Streams subscription and RxJava queue fusion into one type.
 */
package common;

public interface ItemSubscription<T> extends io.reactivex.internal.fuseable.QueueFuseable<T>, org.reactivestreams.Subscription {
}
