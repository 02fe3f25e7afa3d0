/*
 * Subscription callback handed an RxJava CompletableEmitter to signal completion; it may throw.
 */
package common;

public interface CompletionOnSubscribe {
    void subscribe(io.reactivex.CompletableEmitter emitter) throws Exception;
}
