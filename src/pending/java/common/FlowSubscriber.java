package common;

public interface FlowSubscriber<T> extends StreamSubscriber<T> {
    @Override
    void onSubscribe(UpstreamSubscription subscription);
}
