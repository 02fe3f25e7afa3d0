package common;

/**
 * Subscription callback given a cancellable emitter to push values; it may throw.
 */
public interface StreamOnSubscribe<T> {
    void subscribe(CancellableEmitter<T> emitter) throws Exception;
}
