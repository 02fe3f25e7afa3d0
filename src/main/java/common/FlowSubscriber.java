/*
 * Reactive Streams subscriber that restates onSubscribe with the same signature it inherits.
 */
package common;

public interface FlowSubscriber<T> extends org.reactivestreams.Subscriber<T> {
    @Override
    void onSubscribe(org.reactivestreams.Subscription subscription);
}
