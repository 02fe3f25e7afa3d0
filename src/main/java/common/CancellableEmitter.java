/*
 * Emitter that also lets the producer ask whether its consumer has cancelled.
 */
package common;

public interface CancellableEmitter<T> extends ValueEmitter<T> {
    boolean isCancelled();
}
